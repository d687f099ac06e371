/*
 * Repeats a function, feeding each output through a combiner into the next input, until the
 * combiner returns null or attempts run out; the last output is returned.
 */
package retry;

public final class Retry {
  public static <TInput, TOutput, TException extends Throwable> TOutput retryUntilNull(
      int numberOfAttemps, TInput input,
      Transform<TInput, TOutput, TException> function, Combiner<TInput, TOutput> resultCombiner) {
    // Below one attempt, the function still runs once without the combiner.
    if (numberOfAttemps < 1) {
      return function.apply(input);
    } else {
      TOutput output;
      do {
        output = function.apply(input);
        input = resultCombiner.combine(input, output);
      } while (input != null && --numberOfAttemps >= 1);

      return output;
    }
  }
}
