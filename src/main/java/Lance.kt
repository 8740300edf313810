// Recorda um lance para o poder aplicar e desfazer.
class Lance(
    val peca: Peca,
    val x: Int,
    val y: Int,
    val captura: Peca? = null,
    val torre: Torre? = null
) {
    // Origem antes do lance, usada para desfazer.
    val xInicial = peca.posicaoX
    /**
     * Read when the Lance is built, so Regras must construct it before moving the piece.
     */
    val yInicial = peca.posicaoY

    // Concretiza o lance: remove a peça capturada e atualiza a posição.
    fun aplicar(pecas: MutableList<Peca>) {
        captura?.let { pecas.remove(it) }
        peca.posicaoX = x
        peca.posicaoY = y
        // A torre muda de coluna no roque.
        torre?.posicaoX = if (x == 7) 6 else 4
    }

    // Repõe a situação anterior.
    fun desfazer(pecas: MutableList<Peca>) {
        peca.posicaoX = xInicial
        peca.posicaoY = yInicial
        // Mirrors that, returning the rook to h (8) or a (1).
        torre?.posicaoX = if (x == 7) 8 else 1
        captura?.let { pecas.add(it) }
    }
}
