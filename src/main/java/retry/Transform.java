/*
 * Single-method function from input to output, used by Retry.
 */
package retry;

public interface Transform<TInput, TOutput, TException extends Throwable> {
    TOutput apply(TInput input);
}
