/*
 * Stand-in for the Hikvision network SDK's native library (libhcnetsdk), the configuration calls
 * the app makes through JNA (com.alratia.robot.jna.HCNetSDKByJNA): NET_DVR_GetDVRConfig /
 * NET_DVR_SetDVRConfig for the exposure settings NET_DVR_AEMODECFG (get 3309, set 3310, 92 bytes).
 * The camera's exposure settings are kept per channel; a get returns what was last set.
 */
#include <pthread.h>
#include <stdint.h>
#include <string.h>

#define NET_DVR_GET_AEMODECFG 3309
#define NET_DVR_SET_AEMODECFG 3310
#define AEMODECFG_SIZE 92
#define MAX_CHAN 64

static unsigned char g_ae[MAX_CHAN][AEMODECFG_SIZE];
static int g_ae_set[MAX_CHAN];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

/* factory settings: dwSize 92, auto exposure, auto shutter */
static void defaults(unsigned char *cfg) {
    uint32_t size = AEMODECFG_SIZE;
    memset(cfg, 0, AEMODECFG_SIZE);
    memcpy(cfg, &size, 4);
    cfg[20] = 1; /* byExposureModeSet: auto */
    cfg[21] = 1; /* byShutterSet: auto x1 */
}

int NET_DVR_GetDVRConfig(int lUserID, unsigned int dwCommand, int lChannel, void *lpOutBuffer,
                         unsigned int dwOutBufferSize, unsigned int *lpBytesReturned) {
    if (lUserID < 0 || lChannel < 0 || lChannel >= MAX_CHAN || lpOutBuffer == NULL) return 0;
    if (dwCommand != NET_DVR_GET_AEMODECFG || dwOutBufferSize < AEMODECFG_SIZE) return 0;
    pthread_mutex_lock(&g_lock);
    if (!g_ae_set[lChannel]) {
        defaults(g_ae[lChannel]);
        g_ae_set[lChannel] = 1;
    }
    memcpy(lpOutBuffer, g_ae[lChannel], AEMODECFG_SIZE);
    pthread_mutex_unlock(&g_lock);
    if (lpBytesReturned != NULL) *lpBytesReturned = AEMODECFG_SIZE;
    return 1;
}

int NET_DVR_SetDVRConfig(int lUserID, unsigned int dwCommand, int lChannel, const void *lpInBuffer,
                         unsigned int dwInBufferSize) {
    uint32_t size;
    if (lUserID < 0 || lChannel < 0 || lChannel >= MAX_CHAN || lpInBuffer == NULL) return 0;
    if (dwCommand != NET_DVR_SET_AEMODECFG || dwInBufferSize != AEMODECFG_SIZE) return 0;
    memcpy(&size, lpInBuffer, 4);
    if (size != AEMODECFG_SIZE) return 0;
    pthread_mutex_lock(&g_lock);
    memcpy(g_ae[lChannel], lpInBuffer, AEMODECFG_SIZE);
    g_ae_set[lChannel] = 1;
    pthread_mutex_unlock(&g_lock);
    return 1;
}
