/* Stand-in for the native tunnel core behind app.jalvevex.core.NativeCore: checks what it is given, keeps its state, measures TCP connect delays
   (through the SOCKS proxy a config's first outbound dials through); it moves no traffic. */
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

enum { CODE_OK, CODE_ALREADY_RUNNING, CODE_INVALID_CONFIG, CODE_START_FAILED, CODE_NOT_INITIALISED, CODE_INTERNAL };

struct state {
    pthread_mutex_t lock;
    int initialised, running, log_level;
    long long split_start, split_end, starts, probes, queries;
    char last_error[512];
    char logs[16384];
    size_t logs_len;
};
static struct state own = {PTHREAD_MUTEX_INITIALIZER};
static struct state *S = &own;

/* A core is one per process: every copy of this library loaded into one process (a test run loads several) shares the first copy's state. */
__attribute__((constructor)) static void share_state(void) {
    char address[32];
    const char *first = getenv("EXAMPLECORE_STATE");
    if (first) {
        S = (struct state *) (uintptr_t) strtoull(first, NULL, 16);
    } else {
        snprintf(address, sizeof address, "%llx", (unsigned long long) (uintptr_t) &own);
        setenv("EXAMPLECORE_STATE", address, 1);
    }
}
#define lock (S->lock)
#define initialised (S->initialised)
#define running (S->running)
#define log_level (S->log_level)
#define split_start (S->split_start)
#define split_end (S->split_end)
#define starts (S->starts)
#define probes (S->probes)
#define queries (S->queries)
#define last_error (S->last_error)
#define logs (S->logs)
#define logs_len (S->logs_len)

/* Called with lock held. */
static void logf_locked(int level, const char *fmt, ...) {
    static const char *names[] = {"[None]", "[Error]", "[Warning]", "[Info]", "[Debug]"};
    char line[600];
    va_list ap;
    if (level > log_level) return;
    va_start(ap, fmt);
    int n = snprintf(line, sizeof line, "%s ", names[level]);
    vsnprintf(line + n, sizeof line - n, fmt, ap);
    va_end(ap);
    size_t len = strlen(line);
    if (logs_len + len + 1 >= sizeof logs) logs_len = 0; /* drop what nobody drained */
    memcpy(logs + logs_len, line, len);
    logs_len += len;
    logs[logs_len++] = '\n';
}

/* Called with lock held. */
static void fail_locked(const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(last_error, sizeof last_error, fmt, ap);
    va_end(ap);
    logf_locked(1, "%s", last_error);
}

/* A small JSON checker: value() moves p past one value or returns 0; depth 1 keys named outbounds record their array's length. */
static const char *p;
static int outbounds = -1;

static void ws(void) { while (*p == ' ' || *p == '\t' || *p == '\n' || *p == '\r') p++; }

static int string(const char **start, size_t *len) {
    if (*p != '"') return 0;
    *start = ++p;
    for (; *p != '"'; p++) {
        if (*p == '\0' || (unsigned char) *p < 0x20) return 0;
        if (*p == '\\' && *++p == '\0') return 0;
    }
    *len = p++ - *start;
    return 1;
}

static int value(int depth) {
    const char *s;
    size_t len;
    ws();
    if (*p == '{' || *p == '[') {
        char close = *p == '{' ? '}' : ']';
        p++;
        ws();
        if (*p == close) { p++; return 1; }
        for (;;) {
            int is_outbounds = 0;
            if (close == '}') {
                ws();
                if (!string(&s, &len)) return 0;
                is_outbounds = depth == 0 && len == 9 && memcmp(s, "outbounds", 9) == 0;
                ws();
                if (*p++ != ':') return 0;
                ws();
                if (is_outbounds && *p != '[') return 0;
            }
            const char *before = p;
            if (!value(depth + 1)) return 0;
            if (is_outbounds) {
                for (outbounds = 0; before < p; before++) if (*before == '{') { outbounds = 1; break; }
            }
            ws();
            if (*p == ',') { p++; continue; }
            if (*p++ != close) return 0;
            return 1;
        }
    }
    if (*p == '"') return string(&s, &len);
    if (strncmp(p, "true", 4) == 0) { p += 4; return 1; }
    if (strncmp(p, "false", 5) == 0) { p += 5; return 1; }
    if (strncmp(p, "null", 4) == 0) { p += 4; return 1; }
    char *end;
    strtod(p, &end);
    if (end == p) return 0;
    p = end;
    return 1;
}

static const char *chars(JNIEnv *env, jstring s) { return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL; }
static void release(JNIEnv *env, jstring s, const char *c) { if (c) (*env)->ReleaseStringUTFChars(env, s, c); }

JNIEXPORT jint JNICALL Java_app_jalvevex_core_NativeCore_abiVersion(JNIEnv *env, jclass cls) { return 1; }

JNIEXPORT jstring JNICALL Java_app_jalvevex_core_NativeCore_version(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "stand-in core 1.0");
}

JNIEXPORT jint JNICALL Java_app_jalvevex_core_NativeCore_init(JNIEnv *env, jclass cls, jstring configDir, jint logLevel) {
    const char *dir = chars(env, configDir);
    struct stat st;
    int rc = CODE_OK;
    pthread_mutex_lock(&lock);
    if (running) {
        rc = CODE_ALREADY_RUNNING;
    } else if (logLevel < 0 || logLevel > 4) {
        fail_locked("log level %d is not 0..4", logLevel);
        rc = CODE_INVALID_CONFIG;
    } else if (!dir || stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) {
        fail_locked("config directory %s is not a directory", dir ? dir : "(null)");
        rc = CODE_INVALID_CONFIG;
    } else {
        initialised = 1;
        log_level = logLevel;
        logf_locked(3, "initialised in %s", dir);
    }
    pthread_mutex_unlock(&lock);
    release(env, configDir, dir);
    return rc;
}

JNIEXPORT jint JNICALL Java_app_jalvevex_core_NativeCore_start(JNIEnv *env, jclass cls, jstring config) {
    const char *text = chars(env, config);
    int rc = CODE_OK;
    pthread_mutex_lock(&lock);
    if (!initialised) {
        fail_locked("start before init");
        rc = CODE_NOT_INITIALISED;
    } else if (running) {
        rc = CODE_ALREADY_RUNNING;
    } else {
        p = text ? text : "";
        outbounds = -1;
        ws();
        int ok = *p == '{' && value(0);
        if (ok) ws();
        if (!ok || *p != '\0') {
            fail_locked("config is not JSON (at offset %ld)", text ? (long) (p - text) : 0L);
            rc = CODE_INVALID_CONFIG;
        } else if (outbounds <= 0) {
            fail_locked("config has no outbounds");
            rc = CODE_INVALID_CONFIG;
        } else {
            running = 1;
            starts++;
            last_error[0] = '\0';
            logf_locked(3, "started");
        }
    }
    pthread_mutex_unlock(&lock);
    release(env, config, text);
    return rc;
}

JNIEXPORT jboolean JNICALL Java_app_jalvevex_core_NativeCore_isRunning(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    int r = running;
    pthread_mutex_unlock(&lock);
    return r ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_app_jalvevex_core_NativeCore_stop(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (running) logf_locked(3, "stopped");
    running = 0;
    pthread_mutex_unlock(&lock);
    return CODE_OK;
}

JNIEXPORT jint JNICALL Java_app_jalvevex_core_NativeCore_setSplit(JNIEnv *env, jclass cls, jlong start, jlong end) {
    int rc = CODE_OK;
    pthread_mutex_lock(&lock);
    if (!running) {
        fail_locked("split set while not running");
        rc = CODE_NOT_INITIALISED;
    } else if (start > end) {
        fail_locked("split range %lld..%lld is empty", (long long) start, (long long) end);
        rc = CODE_INVALID_CONFIG;
    } else {
        split_start = start;
        split_end = end;
        logf_locked(4, "split %lld..%lld", split_start, split_end);
    }
    pthread_mutex_unlock(&lock);
    return rc;
}

JNIEXPORT jstring JNICALL Java_app_jalvevex_core_NativeCore_geoipCidrs(JNIEnv *env, jclass cls, jstring countryCode) {
    pthread_mutex_lock(&lock);
    fail_locked("no geoip data in the stand-in core");
    pthread_mutex_unlock(&lock);
    return NULL;
}

JNIEXPORT jstring JNICALL Java_app_jalvevex_core_NativeCore_queryStats(JNIEnv *env, jclass cls, jboolean reset) {
    char out[160];
    pthread_mutex_lock(&lock);
    queries++;
    snprintf(out, sizeof out, "{\"running\":%s,\"starts\":%lld,\"probes\":%lld,\"queries\":%lld}",
             running ? "true" : "false", starts, probes, queries);
    if (reset) starts = probes = queries = 0;
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_app_jalvevex_core_NativeCore_drainLogs(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    logs[logs_len] = '\0';
    jstring out = (*env)->NewStringUTF(env, logs);
    logs_len = 0;
    pthread_mutex_unlock(&lock);
    return out;
}

JNIEXPORT jstring JNICALL Java_app_jalvevex_core_NativeCore_lastError(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring out = (*env)->NewStringUTF(env, last_error);
    pthread_mutex_unlock(&lock);
    return out;
}

/* The server of a config's (or an outbound list's) first outbound ("address", "port"), or of a [scheme://]host[:port] text. */
static int server_of(const char *text, char *host, size_t host_size, char *port) {
    const char *a, *q;
    if (*text == '{' || *text == '[') {
        const char *o = strstr(text, "\"outbounds\"");
        if (!o) o = text;
        if (!(a = strstr(o, "\"address\"")) || !(q = strstr(o, "\"port\""))) return 0;
        a = strchr(a + 9, '"');
        const char *e = a ? strchr(a + 1, '"') : NULL;
        if (!e || (size_t) (e - a) > host_size) return 0;
        snprintf(host, e - a, "%s", a + 1);
        q = strchr(q + 6, ':');
        if (!q) return 0;
        snprintf(port, 8, "%ld", strtol(q + 1, NULL, 10));
        return 1;
    }
    int https = strncmp(text, "https://", 8) == 0;
    if ((a = strstr(text, "://"))) text = a + 3;
    size_t n = strcspn(text, "/?#");
    const char *colon = memchr(text, ':', n);
    size_t hn = colon ? (size_t) (colon - text) : n;
    if (hn == 0 || hn >= host_size) return 0;
    snprintf(host, hn + 1, "%s", text);
    if (colon) snprintf(port, 8, "%.*s", (int) (n - hn - 1), colon + 1);
    else strcpy(port, https ? "443" : "80");
    return 1;
}

/* The SOCKS proxy a config dials its first outbound through: the server of the socks outbound its "dialerProxy" tags. */
static int dialer_of(const char *text, char *host, size_t host_size, char *port) {
    const char *d = strstr(text, "\"dialerProxy\""), *t;
    char tag[300];
    if (!d || !(d = strchr(d + 13, '"'))) return 0;
    snprintf(tag, sizeof tag, "{\"tag\":\"%.*s\",\"protocol\":\"socks\"", (int) strcspn(d + 1, "\""), d + 1);
    return (t = strstr(text, tag)) && server_of(t, host, host_size, port);
}

/* SOCKS5 CONNECT to host:port over a connected socket, waiting up to timeoutMs for each answer; 0 when the proxy connected. */
static int socks_connect(int fd, const char *host, const char *port, int timeoutMs) {
    unsigned char out[300] = {5, 1, 0, 5, 1, 0, 3}, in[10];
    size_t n = strlen(host) > 255 ? 255 : strlen(host);
    int p = atoi(port);
    struct timeval tv = {timeoutMs / 1000, timeoutMs % 1000 * 1000};
    fcntl(fd, F_SETFL, 0);
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    out[7] = (unsigned char) n;
    memcpy(out + 8, host, n);
    out[8 + n] = p >> 8;
    out[9 + n] = p & 255;
    if (write(fd, out, 3) != 3 || recv(fd, in, 2, MSG_WAITALL) != 2 || in[1] != 0) return -1;
    if (write(fd, out + 3, n + 7) != (ssize_t) (n + 7) || recv(fd, in, 10, MSG_WAITALL) != 10) return -1;
    return in[1] == 0 ? 0 : -1;
}

static long long now_us(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000000LL + t.tv_nsec / 1000;
}

JNIEXPORT jlong JNICALL Java_app_jalvevex_core_NativeCore_measureDelay(JNIEnv *env, jclass cls, jstring url, jstring server, jint timeoutMs) {
    const char *text = chars(env, url);
    char host[256], port[8], via[256], via_port[8];
    struct addrinfo hints = {0}, *res = NULL;
    long long delay = -1;
    char error[300] = "";
    hints.ai_socktype = SOCK_STREAM;
    int found = text && server_of(text, host, sizeof host, port);
    int socks = found && dialer_of(text, via, sizeof via, via_port);
    if (found && !socks) {
        strcpy(via, host);
        strcpy(via_port, port);
    }
    if (!found) {
        snprintf(error, sizeof error, "no server to measure");
    } else if (getaddrinfo(via, via_port, &hints, &res) != 0) {
        snprintf(error, sizeof error, "cannot resolve %s", via);
    } else {
        int fd = socket(res->ai_family, SOCK_STREAM, 0);
        jmethodID protect = (*env)->GetStaticMethodID(env, cls, "protect", "(I)Z");
        if (protect) (*env)->CallStaticBooleanMethod(env, cls, protect, fd);
        fcntl(fd, F_SETFL, O_NONBLOCK);
        long long begin = now_us();
        int rc = connect(fd, res->ai_addr, res->ai_addrlen);
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd pfd = {fd, POLLOUT, 0};
            int err = ETIMEDOUT;
            socklen_t len = sizeof err;
            if (poll(&pfd, 1, timeoutMs > 0 ? timeoutMs : 5000) == 1) getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &len);
            errno = err;
            rc = err == 0 ? 0 : -1;
        }
        if (rc == 0 && socks && socks_connect(fd, host, port, timeoutMs > 0 ? timeoutMs : 5000) != 0)
            snprintf(error, sizeof error, "SOCKS %s:%s could not connect %s:%s", via, via_port, host, port);
        else if (rc == 0) delay = (now_us() - begin + 999) / 1000;
        else snprintf(error, sizeof error, "connect %s:%s: %s", via, via_port, strerror(errno));
        close(fd);
        freeaddrinfo(res);
    }
    pthread_mutex_lock(&lock);
    probes++;
    if (delay < 0) fail_locked("%s", error);
    else logf_locked(4, "delay %s:%s %lld ms", host, port, delay);
    pthread_mutex_unlock(&lock);
    release(env, url, text);
    return delay;
}
