package unnamed

class StartupTask(private val owner: StartupOwner) {

    suspend fun notifyReady() {
        owner.services.installer.notifyReady()
    }

    suspend fun startGateway() {
        owner.services.gateway.onStart()
    }

    suspend fun notifyReadyAndEmitA() {
        owner.services.installer.notifyReady()
        // EventA is sent only after notifyReady returns; if it throws, nothing is emitted.
        owner.events.emit(EventA)
    }

    suspend fun refreshAndEmit() {
        val s = owner.services.sync.refreshChannel(Mode.MANUAL, null)
        // Any status outside these three ends in Unreachable.fail() and no event is emitted.
        val event: Any = when (s) {
            is ErrorStatus -> ErrorEvent(s.error)
            IdleStatus -> IdleEvent
            is ResultStatus -> ResultEvent(s.result)
            else -> Unreachable.fail()
        }
        owner.events.emit(event)
    }

    suspend fun requestAndEmitB() {
        owner.request(RequestHandler(19))
        owner.events.emit(EventB)
    }
}
