package processamento;

/**
 * Declares no fields or methods, so an instance holds no state.
 */
public class OperadorNegativo {
}
