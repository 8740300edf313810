import kotlin.math.abs

// O rei anda uma casa em qualquer direção.
class Rei(x: Int, y: Int, cor: Cor) : Peca(x, y, cor) {
    override val letra = 'R'
    override fun aceitaTrajeto(x: Int, y: Int): Boolean {
        val dx = abs(x - posicaoX); val dy = abs(y - posicaoY)
        return dx <= 1 && dy <= 1 && dx + dy > 0
    }
}
