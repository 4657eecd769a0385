package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** The owner of the settings screen's start-up actions: the app's graph, the events its snackbar shows, and the requests it runs. */
interface StartupOwner {
    val services: AppGraph
    val events: MutableSharedFlow<Any>

    suspend fun request(handler: RequestHandler)
}

/** A request to a [StartupOwner]; kind 19 resets the settings. */
class RequestHandler(val kind: Int)

class StartupTask(private val owner: StartupOwner) {

    suspend fun notifyReady() {
        owner.services.installer.notifyReady()
    }

    suspend fun startGateway() {
        owner.services.serviceGateway.onStart()
    }

    suspend fun notifyReadyAndEmitA() {
        owner.services.installer.notifyReady()
        // CoreChecked is sent only after notifyReady returns; if it throws, nothing is emitted.
        owner.events.emit(CoreChecked)
    }

    suspend fun refreshAndEmit() {
        val s = owner.services.presenter.refreshChannel(Mode.MANUAL, null)
        // Any status outside these three ends in Unreachable.fail() and no event is emitted.
        val event: Any = when (s) {
            is ErrorStatus -> SettingsRefreshFailed(IllegalStateException(s.message))
            IdleStatus -> IdleEvent
            is ResultStatus -> SettingsConfigUpdated(s.result)
            else -> Unreachable.fail()
        }
        owner.events.emit(event)
    }

    suspend fun requestAndEmitB() {
        owner.request(RequestHandler(19))
        owner.events.emit(SettingsReset)
    }
}
