package unnamed

/**
 * The app's object graph, built once in JalvevexApp.onCreate. In limited mode (the daemon process) the
 * notices, updates, push hint, reports and WARP are null and the gateway is the no-op one.
 */
class AppGraph(
    @JvmField val settings: ParsedBundle,
    @JvmField val presenter: Presenter,
    @JvmField val serviceGateway: ServiceGateway,
    @JvmField val session: SessionController,
    @JvmField val installer: CoreInstaller,
    @JvmField val config: ConfigSource,
    @JvmField val notices: NoticeStore?,
    @JvmField val updates: ApkDownloader?,
    @JvmField val provider: ValueProvider,
    @JvmField val pushHint: Storage?,
    @JvmField val reports: ReportUploader?,
    @JvmField val warpManager: WarpRegistrar?,
    @JvmField val router: RouterManager,
    /** Whether the app runs in limited mode. */
    @JvmField val limited: () -> Any?,
)
