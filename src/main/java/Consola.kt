// Separa a entrada em palavras, usando os espaços como separadores.
private fun palavrasDaJogada(entrada: String): List<String> {
    // Runs of whitespace produce no empty words, so "e2   e4" still gives two parts.
    val palavras = ArrayList<String>()
    var palavra = ""
    for (carater in entrada) {
        if (carater.isWhitespace()) {
            if (palavra != "") palavras.add(palavra)
            palavra = ""
        } else {
            palavra += carater
        }
    }
    // Stores the last word, which no trailing space closes.
    if (palavra != "") palavras.add(palavra)
    return palavras
}

/**
 * Reads one move per line until the game ends, input runs out or sair is typed; bad input only
 * prints a hint and asks again.
 */
fun jogarNaConsola() {
    val jogo = Tabuleiro()
    println("Introduz a origem e o destino, por exemplo e2 e4. Para sair, escreve sair.")
    println("Na promoção, podes juntar D, T, B ou C, por exemplo a7 a8 C.")
    while (!jogo.terminou) {
        println(jogo.mostrar())
        val lado = if (jogo.vez == Cor.BRANCA) "brancas" else "pretas"
        print("Jogam as $lado > ")
        // O fim da entrada termina a execução.
        val entrada = readlnOrNull() ?: return
        if (entrada.trim().lowercase() == "sair") return
        // A entrada é lida em minúsculas, por isso B6 e b6 são a mesma casa.
        val partes = palavrasDaJogada(entrada.lowercase())
        if (partes.size !in 2..3) { println("Indica duas casas e, se necessário, a peça de promoção."); continue }
        // With two words the promotion defaults to d, which Tabuleiro ignores unless a pawn
        // reaches the last rank.
        val promocao = if (partes.size == 3) partes[2] else "d"
        if (promocao.length != 1 || promocao[0] !in "dtbc") {
            println("Escolhe D, T, B ou C para a promoção.")
            continue
        }
        // Prints whatever message mover returns; the turn change and the end of the game are
        // handled by Tabuleiro.
        println(jogo.mover(partes[0], partes[1], promocao[0]))
    }
    println(jogo.mostrar())
}
