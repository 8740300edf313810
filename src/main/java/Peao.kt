/*
 * Pawn shapes depend on cor: one square forward, one diagonal, or two from the starting rank.
 */
import kotlin.math.abs

// O movimento do peão depende da cor.
class Peao(x: Int, y: Int, cor: Cor) : Peca(x, y, cor) {
    override val letra = 'P'
    // Branco sobe e preto desce.
    val sentido = if (cor == Cor.BRANCA) 1 else -1

    override fun aceitaTrajeto(x: Int, y: Int): Boolean {
        val dx = abs(x - posicaoX)
        val dy = y - posicaoY
        // For a black pawn on e7, e5 gives dy -2, which equals 2 * sentido, so it passes.
        val linhaInicial = if (cor == Cor.BRANCA) 2 else 7
        // Avanço inicial de duas casas.
        if (dx == 0 && posicaoY == linhaInicial && dy == 2 * sentido) return true
        // Uma casa em frente ou na diagonal; a diagonal só é válida como captura.
        return dx <= 1 && dy == sentido
    }
}
