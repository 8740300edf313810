// Cor das peças: brancas e pretas.
enum class Cor {
    /**
     * Tabuleiro.vez starts at BRANCA and switches through oposta after each move.
     */
    BRANCA, PRETA;
    // Devolve a outra cor.
    fun oposta() = if (this == BRANCA) PRETA else BRANCA
}
