// Superclasse comum a todas as peças.
abstract class Peca(
    override var posicaoX: Int,
    override var posicaoY: Int,
    val cor: Cor
) : Objeto {
    // Letra usada ao desenhar o tabuleiro.
    abstract val letra: Char
    // Indica se a forma do movimento é válida, sem olhar para obstáculos.
    abstract fun aceitaTrajeto(x: Int, y: Int): Boolean
}
