/**
 * A target counts as a straight line when it shares exactly one coordinate with the current
 * position, so the same square returns false.
 */
interface Torrelike: Objeto {

    fun emLinhaReta(x: Int, y: Int): Boolean{

        val horizontal = y == posicaoY && x != posicaoX
        val vertical = x == posicaoX && y != posicaoY

        return horizontal || vertical

    }

}
