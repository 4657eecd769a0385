/* Stand-in for the socks tunnel library (hev-socks5-tunnel) behind app.jalvevex.vpn.TProxyService: reads the TUN fd and drops what it reads; it forwards nothing. */
#include <jni.h>
#include <poll.h>
#include <pthread.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t reader;
static int tun_fd = -1, running;

static void *read_tun(void *unused) {
    char buf[65536];
    for (;;) {
        pthread_mutex_lock(&lock);
        int fd = tun_fd, go = running;
        pthread_mutex_unlock(&lock);
        if (!go) break;
        struct pollfd p = {fd, POLLIN, 0};
        if (poll(&p, 1, 200) <= 0) continue;
        if (read(fd, buf, sizeof buf) <= 0) break;
    }
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_app_jalvevex_vpn_TProxyService_TProxyStartService(JNIEnv *env, jclass cls, jstring config, jint fd) {
    pthread_mutex_lock(&lock);
    int ok = !running && fd >= 0 && config != NULL;
    if (ok) {
        tun_fd = fd;
        running = 1;
        if (pthread_create(&reader, NULL, read_tun, NULL) != 0) running = 0, ok = 0;
    }
    pthread_mutex_unlock(&lock);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_app_jalvevex_vpn_TProxyService_TProxyStopService(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int was = running;
    running = 0;
    pthread_mutex_unlock(&lock);
    if (was) pthread_join(reader, NULL);
}
