/**
 * With first argument jogar, starts the console game; otherwise plays a fixed demonstration,
 * including a blocked bishop move and a pawn capture, printing each message.
 */
fun main(args: Array<String>) {
    if (args.isNotEmpty() && args[0] == "jogar") jogarNaConsola() else demonstracao()
}

fun demonstracao() {
    val jogo = Tabuleiro()
    println(jogo.mostrar()); println()
    println(jogo.mover("c1", "g5")) // peça bloqueada
    println(jogo.mover("e2", "e4"))
    println(jogo.mover("d7", "d5"))
    println(jogo.mover("e4", "d5")) // captura
    println(jogo.mover("g8", "f6"))
    println(); println(jogo.mostrar())
}
