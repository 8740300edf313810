/*
 * Decides move legality on the shared piece list and plays moves. prepararLance checks the target,
 * the shape and the path and builds a Lance, sending two-column king moves to prepararRoque.
 * lanceLegal applies that lance, checks the mover's king and undoes it. jogar commits a lance and
 * records moved pieces and the last double-stepped pawn, which castling and en passant read.
 */
import kotlin.math.abs

/**
 * pecas is the caller's list, not a copy; Tabuleiro adds promoted pieces to it directly.
 */
class Regras(private val pecas: MutableList<Peca>) {
    // Peças que já se moveram; o roque exige que o rei e a torre não se tenham movido.
    private val jaMoveram = mutableListOf<Peca>()
    // Peão que avançou duas casas no último lance, para a captura en passant.
    private var peaoQueAvancouDuas: Peao? = null

    // Devolve a peça na casa, ou null se estiver vazia.
    fun pecaEm(x: Int, y: Int): Peca? = pecas.firstOrNull { it.posicaoX == x && it.posicaoY == y }
    private fun passo(origem: Int, destino: Int) = when {
        destino > origem -> 1; destino < origem -> -1; else -> 0
    }

    // Verifica que as casas entre a origem e o destino estão vazias.
    private fun caminhoLivre(peca: Peca, x: Int, y: Int): Boolean {
        val passoX = passo(peca.posicaoX, x)
        val passoY = passo(peca.posicaoY, y)
        var colunaAtual = peca.posicaoX + passoX
        var linhaAtual = peca.posicaoY + passoY
        // From a1 to a4 it tests a2 and a3; the destination itself is left to prepararLance.
        while (colunaAtual != x || linhaAtual != y) {
            if (pecaEm(colunaAtual, linhaAtual) != null) return false
            colunaAtual += passoX
            linhaAtual += passoY
        }
        return true
    }

    // Indica se alguma peça da cor atacante ataca a casa.
    private fun casaAtacada(x: Int, y: Int, atacante: Cor): Boolean =
        pecas.any { peca ->
            // O peão só ataca na diagonal, uma casa em frente.
            peca.cor == atacante && if (peca is Peao)
                // Uses only the diagonal step, because aceitaTrajeto also accepts forward moves
                // that never attack; a white pawn on d4 attacks c5 and e5.
                abs(x - peca.posicaoX) == 1 && y - peca.posicaoY == peca.sentido
            else peca.aceitaTrajeto(x, y) && (peca is Cavalo || caminhoLivre(peca, x, y))
        }

    // Indica se o rei da cor está atacado.
    fun emXeque(cor: Cor): Boolean {
        val rei = pecas.filterIsInstance<Rei>().firstOrNull { it.cor == cor } ?: return false
        return casaAtacada(rei.posicaoX, rei.posicaoY, cor.oposta())
    }

    // Roque para a coluna c ou g, a partir da casa inicial do rei.
    private fun prepararRoque(rei: Rei, x: Int, y: Int): Lance? {
        val linhaInicial = if (rei.cor == Cor.BRANCA) 1 else 8
        // Only a king on e (5) of its home rank, moving to c (3) or g (7) on that same rank, can
        // castle.
        if (rei.posicaoX != 5 || rei.posicaoY != linhaInicial || y != linhaInicial || x != 3 && x != 7) return null

        val colunaTorre = if (x == 7) 8 else 1
        val torre = pecaEm(colunaTorre, y)
        // Rei e torre por mover, caminho livre e rei fora de xeque.
        if (torre !is Torre || torre.cor != rei.cor || jaMoveram.contains(rei) || jaMoveram.contains(torre) || !caminhoLivre(rei, colunaTorre, y) || emXeque(rei.cor)) return null

        // O rei não pode atravessar uma casa atacada.
        val meio = if (x == 7) 6 else 4
        // The landing square is not checked here; lanceLegal rejects it after applying the lance.
        if (casaAtacada(meio, y, rei.cor.oposta())) return null
        return Lance(rei, x, y, torre = torre)
    }

    // Constrói o lance sem verificar se deixa o próprio rei em xeque.
    private fun prepararLance(peca: Peca, x: Int, y: Int): Lance? {
        val alvo = pecaEm(x, y)
        // Não se capturam peças da mesma cor.
        if (alvo != null && alvo.cor == peca.cor) return null
        // O rei nunca é capturado.
        if (alvo is Rei) return null
        // O rei a andar duas colunas é um roque.
        if (peca is Rei && abs(x - peca.posicaoX) == 2) return prepararRoque(peca, x, y)
        if (!peca.aceitaTrajeto(x, y)) return null
        // Só o cavalo salta por cima de outras peças.
        val livre = peca is Cavalo || caminhoLivre(peca, x, y)
        if (!livre) return null

        if (peca is Peao) {
            // O peão não captura a avançar em frente.
            if (x == peca.posicaoX && alvo != null) return null
            if (x != peca.posicaoX) {
                // Na diagonal para uma casa vazia, só é válida a captura en passant.
                if (alvo == null) {
                    // The pawn taken en passant stands beside the mover, on the destination column
                    // and the mover's own rank.
                    val passante = pecaEm(x, peca.posicaoY)
                    // Valid only against the enemy pawn that double-stepped on the very last move.
                    if (passante !is Peao || passante.cor == peca.cor || passante != peaoQueAvancouDuas) return null
                    return Lance(peca, x, y, captura = passante)
                }
            }
        }
        // For a pawn, a diagonal step that reaches here has an enemy target; alvo stays null for
        // plain moves.
        return Lance(peca, x, y, captura = alvo)
    }

    // Testa o lance e recusa-o se deixar o próprio rei em xeque.
    fun lanceLegal(peca: Peca, x: Int, y: Int): Lance? {
        val lance = prepararLance(peca, x, y) ?: return null
        // Trying the lance on the real list is why xInicial is read at construction and why
        // desfazer must follow.
        lance.aplicar(pecas)
        val deixaReiEmXeque = emXeque(peca.cor)
        lance.desfazer(pecas)
        return if (deixaReiEmXeque) null else lance
    }

    // Procura qualquer lance legal da cor.
    fun haJogadaLegal(cor: Cor): Boolean {
        // Cópia das peças da cor, porque testar lances altera a lista.
        val donos = pecas.filter { it.cor == cor }
        return donos.any { peca ->
            (1..8).any { y -> (1..8).any { x -> lanceLegal(peca, x, y) != null } }
        }
    }

    // Executa o lance e atualiza os dados do roque e da captura en passant.
    fun jogar(lance: Lance) {
        lance.aplicar(pecas)
        // A piece that has moved once stays listed, which removes its castling right.
        if (!jaMoveram.contains(lance.peca)) jaMoveram.add(lance.peca)
        lance.torre?.let { jaMoveram.add(it) }
        // Set only after a double pawn step and cleared by any other lance, so en passant lasts
        // one reply.
        peaoQueAvancouDuas = (lance.peca as? Peao)
            ?.takeIf { abs(lance.y - lance.yInicial) == 2 }
    }
}
