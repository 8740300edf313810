/*
 * Accepts any L-shaped jump; Regras skips the path check for knights.
 */
import kotlin.math.abs

// O cavalo salta de forma fixa: uma casa e duas casas; é o único trajeto que não deve ser bloqueado pelo meio.
class Cavalo(x: Int, y: Int, cor: Cor) : Peca(x, y, cor) {
    override val letra = 'C'
    override fun aceitaTrajeto(x: Int, y: Int): Boolean {
        val dx = abs(x - posicaoX); val dy = abs(y - posicaoY)
        // From b1, c3 gives dx 1 and dy 2, so it passes.
        return dx == 1 && dy == 2 || dx == 2 && dy == 1
    }
}
