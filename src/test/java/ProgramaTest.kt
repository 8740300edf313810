/*
 * Runs main with redirected standard input and output, then checks the demo output and the
 * interactive console. correrMain swaps System.out and System.in, runs main, restores both streams
 * in finally, and returns the captured text. Each test then inspects lines or substrings of that
 * text.
 */
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// Corre main com a entrada dada e devolve o que escreveu.
fun correrMain(vararg args: String, entrada: String = ""): String {
    val saida = ByteArrayOutputStream()
    // Both streams are saved before redirection so that finally can restore them even if main
    // throws.
    val outAntes = System.out; val inAntes = System.`in`
    // Autoflush is on, and the encoding matches toString("UTF-8"), so "→" reads back intact.
    System.setOut(PrintStream(saida, true, "UTF-8"))
    System.setIn(ByteArrayInputStream(entrada.toByteArray()))
    try { main(arrayOf(*args)) } finally { System.setOut(outAntes); System.setIn(inAntes) }
    return saida.toString("UTF-8")
}

class ProgramaTest {
    @Test
    fun demonstracaoMostraOsDoisTabuleirosEAsCincoMensagens() {
        val linhas = correrMain().lines()
        assertEquals("8 t c b d r b c t", linhas[0])
        // Indices 10 to 14 hold the five messages, which come after the first board.
        assertEquals(listOf("Jogada ilegal.", "e2 → e4.", "d7 → d5.", "e4 → d5 (captura).", "g8 → f6."), linhas.subList(10, 15))
        assertEquals("6 . . . . . c . .", linhas[18])
        assertEquals("5 . . . P . . . .", linhas[19])
    }

    @Test
    fun consolaJogaAteAoMateComAvisosParaEntradasMas() {
        // The input gives a valid move, a padded uppercase move, a lone square and a bad promotion
        // letter, then finishes the mate.
        val texto = correrMain("jogar", entrada = "f2 f3\n  E7   E5 \ne2\ne2 e4 x\ng2 g4\nd8 h4\n")
        assertTrue(texto.startsWith("Introduz a origem e o destino"))
        assertTrue(texto.contains("Jogam as pretas > e7 → e5."))
        assertTrue(texto.contains("Jogam as brancas > Indica duas casas e, se necessário, a peça de promoção."))
        assertTrue(texto.contains("Jogam as brancas > Escolhe D, T, B ou C para a promoção."))
        assertTrue(texto.contains("Jogam as pretas > d8 → h4. Xeque-mate.\n8 t c b . r b c t"))
        assertTrue(texto.trimEnd().endsWith("  a b c d e f g h"))
    }

    @Test
    fun consolaSaiComSairOuNoFimDaEntrada() {
        val comSair = correrMain("jogar", entrada = "e2 e4\nSAIR\nd7 d5\n")
        assertTrue(comSair.contains("e2 → e4."))
        assertFalse(comSair.contains("d7 → d5"))
        assertTrue(comSair.endsWith("Jogam as pretas > "))
        // Empty input ends main right after the first prompt.
        assertTrue(correrMain("jogar").endsWith("Jogam as brancas > "))
    }
}
