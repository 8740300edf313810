// Contrato para algo que tem uma posição no tabuleiro.
interface Objeto {
    // Coluna atual: 1 = a até 8 = h.
    var posicaoX: Int
    // Linha atual: 1 a 8.
    var posicaoY: Int
}
