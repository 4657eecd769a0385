/*
 * Runs the operation, wrapping any thrown Throwable in RetryFailure; the paired flag is always
 * true.
 */
package unnamed

private suspend fun retryResult(
	operation: RetryOperation,
	handler: RetryHandler,
	flag: Boolean
): Pair<RetryResult, Boolean> {
	val result: RetryResult = try {
		operation.run(true, handler)
	} catch (e: Throwable) {
		RetryFailure(e, handler(flag))
	}
	return result to true
}
