// A rainha soma os trajetos da torre e do bispo.
class Rainha(x: Int, y: Int, cor: Cor) : Peca(x, y, cor), Diagonais, Torrelike {
    override val letra = 'D'
    /**
     * Either shape is enough; emLinhaReta comes from Torrelike.
     */
    override fun aceitaTrajeto(x: Int, y: Int) = emDiagonal(x, y) || emLinhaReta(x, y)
}
