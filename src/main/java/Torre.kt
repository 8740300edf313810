/**
 * Marked 'T', it accepts a target only in a straight line, using Torrelike's default check.
 */
class Torre(x: Int, y: Int, cor: Cor) : Peca(x, y, cor), Torrelike {

    override val letra = 'T'
    override fun aceitaTrajeto(x: Int, y: Int): Boolean = emLinhaReta(x, y)
}
