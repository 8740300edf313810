// O bispo move-se nas duas diagonais.
class Bispo(x: Int, y: Int, cor: Cor) : Peca(x, y, cor), Diagonais {
    override val letra = 'B'
    /**
     * Only the diagonal shape; Regras checks the squares in between.
     */
    override fun aceitaTrajeto(x: Int, y: Int): Boolean = emDiagonal(x, y)
}
