/*
 * Gives pieces a diagonal-shape test measured from their own posicaoX and posicaoY.
 */
import kotlin.math.abs

// Trajeto do bispo e metade da rainha.
interface Diagonais : Objeto {
    // Mesma distância em colunas e em linhas, sem ficar na mesma casa.
    fun emDiagonal(x: Int, y: Int): Boolean {
        val dx = abs(x - posicaoX)
        val dy = abs(y - posicaoY)
        return dx == dy && dx > 0
    }
}
