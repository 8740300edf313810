import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// Joga os lances dados, como "e2 e4", exigindo que todos menos o último sejam aceites; devolve a mensagem do último.
fun Tabuleiro.jogarLances(vararg lances: String): String {
    var mensagem = ""
    for (lance in lances) {
        assertTrue(mensagem == "" || "→" in mensagem, mensagem)
        mensagem = mover(lance.substring(0, 2), lance.substring(3, 5))
    }
    return mensagem
}

// Linha do tabuleiro desenhado, por exemplo linha(jogo, 1) para a 1.ª linha.
fun linha(jogo: Tabuleiro, y: Int) = jogo.mostrar().lines()[8 - y]

class TabuleiroTest {
    @Test
    fun lancesValidosEAlternanciaDaVez() {
        val jogo = Tabuleiro()
        assertEquals("g1 → f3.", jogo.mover("g1", "f3")) // o cavalo salta
        assertEquals("Essa peça não tem a vez.", jogo.mover("f3", "e5"))
        assertEquals("e7 → e5.", jogo.mover("e7", "e5"))
        assertEquals("f3 → e5 (captura).", jogo.mover("f3", "e5"))
        assertEquals("d8 → h4.", jogo.mover("d8", "h4")) // rainha na diagonal
        jogo.jogarLances("e2 e3", "a7 a5", "f1 c4")
        assertEquals("a8 → a6.", jogo.mover("a8", "a6")) // torre em linha reta
        assertEquals("c4 → a6 (captura).", jogo.mover("c4", "a6")) // bispo na diagonal
        assertEquals("b7 → a6 (captura).", jogo.mover("b7", "a6")) // peão captura na diagonal
        assertEquals("e1 → e2.", jogo.mover("e1", "e2")) // rei uma casa
    }

    @Test
    fun lancesRecusados() {
        val jogo = Tabuleiro()
        assertEquals("Casa inválida.", jogo.mover("e2", "e9"))
        assertEquals("A casa de origem está vazia.", jogo.mover("e3", "e4"))
        assertEquals("Essa peça não tem a vez.", jogo.mover("e7", "e5"))
        assertEquals("Jogada ilegal.", jogo.mover("b1", "b3")) // forma errada
        assertEquals("Jogada ilegal.", jogo.mover("a1", "a3")) // caminho bloqueado
        assertEquals("Jogada ilegal.", jogo.mover("d1", "d2")) // peça da mesma cor
        // O cavalo em c3 está cravado pelo bispo em b4 e não pode sair.
        jogo.jogarLances("b1 c3", "e7 e5", "d2 d3", "f8 b4")
        assertEquals("Jogada ilegal.", jogo.mover("c3", "d5"))
        assertEquals(Cor.BRANCA, jogo.vez)
    }

    @Test
    fun roqueParaAmbosOsLados() {
        val jogo = Tabuleiro()
        jogo.jogarLances("e2 e4", "e7 e5", "g1 f3", "b8 c6", "f1 c4", "d7 d6", "a2 a3", "c8 e6", "a3 a4", "d8 d7")
        assertEquals("e1 → g1 (roque).", jogo.mover("e1", "g1"))
        assertEquals("e8 → c8 (roque).", jogo.mover("e8", "c8"))
        assertEquals("8 . . r t . b c t", linha(jogo, 8))
        assertEquals("1 T C B D . T R .", linha(jogo, 1))
    }

    @Test
    fun roqueRecusado() {
        // Com o bispo entre o rei e a torre.
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances("g1 f3", "a7 a6", "e1 g1"))
        // Depois de o rei ou a torre se terem movido, mesmo de volta à casa inicial.
        val abertura = arrayOf("e2 e4", "e7 e5", "g1 f3", "b8 c6", "f1 c4", "g8 f6")
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances(*abertura, "e1 f1", "f8 e7", "f1 e1", "a7 a6", "e1 g1"))
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances(*abertura, "h1 g1", "f8 e7", "g1 h1", "a7 a6", "e1 g1"))
        // Em xeque do bispo em b4.
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances("e2 e4", "e7 e5", "g1 f3", "h7 h6", "f1 e2", "a7 a6", "d2 d3", "f8 b4", "e1 g1"))
        // Atravessando f1, atacada pelo bispo em a6.
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances("e2 e4", "b7 b6", "g1 f3", "c8 a6", "g2 g3", "h7 h6", "f1 g2", "h6 h5", "e1 g1"))
        // Para g1, atacada pelo cavalo em h3.
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances("e2 e3", "g8 f6", "g1 f3", "f6 h5", "f1 d3", "h5 f4", "a2 a3", "f4 h3", "e1 g1"))
        // Para c1, atacada pelo bispo em h6; a torre fica em a1.
        val grande = Tabuleiro()
        assertEquals("Jogada ilegal.", grande.jogarLances("d2 d4", "g7 g6", "b2 b3", "f8 h6", "c1 a3", "a7 a6", "b1 c3", "a6 a5", "d1 d3", "a5 a4", "e1 c1"))
        assertEquals("1 T . . . R B C T", linha(grande, 1))
    }

    @Test
    fun capturaEnPassantSoNoLanceSeguinte() {
        val jogo = Tabuleiro()
        jogo.jogarLances("e2 e4", "a7 a6", "e4 e5", "d7 d5")
        assertEquals("e5 → d6 (captura).", jogo.mover("e5", "d6"))
        assertEquals("5 . . . . . . . .", linha(jogo, 5))
        val tarde = Tabuleiro()
        tarde.jogarLances("e2 e4", "a7 a6", "e4 e5", "d7 d5", "a2 a3", "a6 a5")
        assertEquals("Jogada ilegal.", tarde.mover("e5", "d6"))
        // Um peão que avançou duas vezes uma casa não pode ser capturado assim.
        assertEquals("Jogada ilegal.", Tabuleiro().jogarLances("e2 e4", "d7 d6", "e4 e5", "d6 d5", "e5 d6"))
    }

    @Test
    fun promocao() {
        val ate7 = arrayOf("h2 h4", "g7 g5", "h4 g5", "h7 h6", "g5 h6", "f8 g7", "h6 g7", "a7 a6")
        val rainha = Tabuleiro()
        rainha.jogarLances(*ate7)
        assertEquals("g7 → h8 (captura) (promoção a D).", rainha.mover("g7", "h8"))
        assertEquals("8 t c b d r . c D", linha(rainha, 8))
        val recusada = Tabuleiro()
        recusada.jogarLances(*ate7)
        assertEquals("Escolha D, T, B ou C para a promoção.", recusada.mover("g7", "h8", 'x'))
        assertEquals(Cor.BRANCA, recusada.vez)
        assertEquals("g7 → h8 (captura) (promoção a C).", recusada.mover("g7", "h8", 'c'))
        assertEquals("8 t c b d r . c C", linha(recusada, 8))
    }

    @Test
    fun xequeMateEAfogamento() {
        assertEquals("d1 → h5. Xeque.", Tabuleiro().jogarLances("e2 e4", "f7 f6", "d1 h5"))
        val mate = Tabuleiro()
        assertEquals("d8 → h4. Xeque-mate.", mate.jogarLances("f2 f3", "e7 e5", "g2 g4", "d8 h4"))
        assertTrue(mate.terminou)
        assertEquals("A partida terminou.", mate.mover("a2", "a3"))
        val afogamento = Tabuleiro()
        assertEquals("c8 → e6. Empate por afogamento.", afogamento.jogarLances(
            "e2 e3", "a7 a5", "d1 h5", "a8 a6", "h5 a5", "h7 h5", "h2 h4", "a6 h6", "a5 c7", "f7 f6",
            "c7 d7", "e8 f7", "d7 b7", "d8 d3", "b7 b8", "d3 h7", "b8 c8", "f7 g6", "c8 e6"))
        assertEquals("A partida terminou.", afogamento.mover("a2", "a3"))
    }

    @Test
    fun desenhoDoTabuleiroInicial() {
        assertEquals("""
            8 t c b d r b c t
            7 p p p p p p p p
            6 . . . . . . . .
            5 . . . . . . . .
            4 . . . . . . . .
            3 . . . . . . . .
            2 P P P P P P P P
            1 T C B D R B C T
              a b c d e f g h""".trimIndent(), Tabuleiro().mostrar())
    }

    @Test
    fun regrasDoPeao() {
        val jogo = Tabuleiro()
        assertEquals("Jogada ilegal.", jogo.mover("e2", "e5")) // três casas
        assertEquals("Jogada ilegal.", jogo.mover("e2", "d3")) // diagonal sem captura
        jogo.jogarLances("e2 e3", "d7 d5")
        assertEquals("Jogada ilegal.", jogo.mover("e3", "e5")) // duas casas fora da linha inicial
        assertEquals("Jogada ilegal.", jogo.mover("e3", "e2")) // não recua
        jogo.jogarLances("e3 e4", "e7 e5")
        assertEquals("Jogada ilegal.", jogo.mover("e4", "e5")) // não captura em frente
        // O avanço de duas casas não salta a peça em d3.
        jogo.jogarLances("f1 d3", "a7 a6")
        assertEquals("Jogada ilegal.", jogo.mover("d2", "d4"))
    }

    @Test
    fun peaoSoAtacaNaDiagonal() {
        val jogo = Tabuleiro()
        jogo.jogarLances("e2 e4", "d7 d5", "e1 e2", "d5 d4")
        assertEquals("Jogada ilegal.", jogo.mover("e2", "e3"))
        assertEquals("e2 → d3.", jogo.mover("e2", "d3"))
    }
}
