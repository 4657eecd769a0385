/*
 * Runs one delay step: asks the policy's connector before and after taking the policy's delay,
 * then combines the input, the delay and the post-scroll value with Millis.sum.
 */
package unnamed

class DelaySumTask(private val policy: DelayPolicy) {

    suspend fun run(p: Millis): Millis {
        val consInternal = p.value
        val leftoverInternal = Millis.sum(consInternal, policy.connector.dispatchPreFling(consInternal).value)
        val d = policy.delay(leftoverInternal).value
        val unconsInternal = Millis.sum(leftoverInternal, d)
        val post = policy.connector.dispatchPreScroll(unconsInternal, d).value
        return Millis(Millis.sum(consInternal, Millis.sum(d, post)))
    }
}
