// Guarda as peças e a vez, e transforma jogadas de origem/destino em alterações do jogo.
class Tabuleiro {
    // Peças em jogo; as capturadas são removidas.
    private val pecas = mutableListOf<Peca>()
    /**
     * Gets the same list, so pieces added or removed here are seen by the rules.
     */
    private val regras = Regras(pecas)
    // Alterna depois de cada lance válido.
    var vez: Cor = Cor.BRANCA
        /**
         * Changed only by mover, after a lance has been played.
         */
        private set

    // Fica a verdadeiro depois de xeque-mate ou empate por afogamento.
    var terminou: Boolean = false
        private set

    init {
        prepararLado(Cor.BRANCA, 1, 2) // brancas em baixo, peões na 2.ª linha
        prepararLado(Cor.PRETA, 8, 7)  // pretas em cima, peões na 7.ª linha
    }

    // Coloca as peças de uma cor na posição inicial.
    private fun prepararLado(cor: Cor, linha: Int, linhaPeoes: Int) {
        // Queen on d (4) and king on e (5), the square prepararRoque requires for castling.
        pecas.add(Torre(1, linha, cor)); pecas.add(Cavalo(2, linha, cor))
        pecas.add(Bispo(3, linha, cor)); pecas.add(Rainha(4, linha, cor))
        pecas.add(Rei(5, linha, cor));   pecas.add(Bispo(6, linha, cor))
        pecas.add(Cavalo(7, linha, cor)); pecas.add(Torre(8, linha, cor))
        for (x in 1..8) pecas.add(Peao(x, linhaPeoes, cor))
    }

    // Aceita só casas de a1 a h8.
    private fun casaValida(casa: String) = casa.length == 2 && casa[0] in 'a'..'h' && casa[1] in '1'..'8'

    // Converte uma casa como e2 em coordenadas numéricas e devolve a peça que lá está.
    fun pecaEm(casa: String): Peca? {
        if (!casaValida(casa)) return null
        // Turns e2 into column 5 ('e' - 'a' + 1) and row 2.
        return regras.pecaEm(casa[0] - 'a' + 1, casa[1] - '0')
    }

    // Executa a jogada ou rejeita-a, devolvendo sempre uma mensagem.
    fun mover(origem: String, destino: String, promocao: Char = 'D'): String {
        if (terminou) return "A partida terminou."
        if (!casaValida(origem) || !casaValida(destino)) return "Casa inválida."

        val peca = pecaEm(origem) ?: return "A casa de origem está vazia."
        if (peca.cor != vez) return "Essa peça não tem a vez."

        val x = destino[0] - 'a' + 1
        val y = destino[1] - '0'
        // Legality comes before the promotion check, so an illegal move reports Jogada ilegal even
        // with a bad piece letter.
        val lance = regras.lanceLegal(peca, x, y) ?: return "Jogada ilegal."

        // Um peão que chega à última linha é promovido.
        val promove = peca is Peao && (y == 1 || y == 8)
        // Accepts lowercase letters from the console, so d and D both mean Rainha.
        val escolha = promocao.uppercaseChar()
        if (promove && escolha !in "DTBC") return "Escolha D, T, B ou C para a promoção."

        // Played before the swap, so the pawn itself is moved and recorded in jaMoveram first.
        regras.jogar(lance)
        if (promove) {
            // Troca o peão pela peça escolhida.
            pecas.remove(peca)
            // D, the remaining choice, falls to the else branch and makes a Rainha; the new piece
            // takes the colour of the side still to move.
            val nova = when (escolha) { 'B' -> Bispo(x, y, vez); 'C' -> Cavalo(x, y, vez); 'T' -> Torre(x, y, vez); else -> Rainha(x, y, vez) }
            pecas.add(nova)
        }

        var msg = "$origem → $destino"
        if (lance.torre != null) msg += " (roque)"
        if (lance.captura != null) msg += " (captura)"
        if (promove) msg += " (promoção a $escolha)"

        // Switched before the check and mate tests, which concern the side about to reply.
        vez = vez.oposta()
        val xeque = regras.emXeque(vez)
        // Sem jogada legal: xeque-mate se estiver em xeque, senão afogamento.
        if (!regras.haJogadaLegal(vez)) {
            // Once set, mover refuses every further move.
            terminou = true
            return msg + if (xeque) ". Xeque-mate." else ". Empate por afogamento."
        }
        return msg + if (xeque) ". Xeque." else "."
    }

    // Desenha o tabuleiro em texto, da linha 8 para a linha 1.
    fun mostrar(): String {
        var texto = ""
        // Row 8 comes first, so black is at the top and white at the bottom.
        for (y in 8 downTo 1) {
            texto += y
            for (x in 1..8) {
                val peca = regras.pecaEm(x, y)
                val simbolo = when {
                    peca == null -> '.'
                    peca.cor == Cor.BRANCA -> peca.letra
                    else -> peca.letra.lowercaseChar() // minúscula = preto
                }
                texto += " $simbolo"
            }
            texto += "\n"
        }
        // The column letters line up under the squares because each square is written as a space
        // plus one character.
        return texto + "  a b c d e f g h"
    }
}
