/*
 * Stand-in for Hikvision's stream transform library (libSystemTransform), the functions the app
 * calls through JNA (com.alratia.robot.jna.SystemTransformByJNA). A transform is created from the
 * source media header (40-byte "IMKH" MEDIA_INFO) and a target type; Start opens the target file
 * and every InputData writes the data it is given to that file, as it comes; Stop closes the file,
 * Release frees the handle. Handles are checked, so calls on a stopped or released handle fail.
 */
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>

#define SYSTRANS_OK            0x00000000
#define SYSTRANS_E_HANDLE      0x80000001
#define SYSTRANS_E_SUPPORT     0x80000002
#define SYSTRANS_E_RESOURCE    0x80000003
#define SYSTRANS_E_PARA        0x80000004
#define SYSTRANS_E_PRECONDITION 0x80000005
#define SYSTRANS_E_OTHER       0x800000ff

#define MAX_TRANS 16
#define MEDIA_INFO_LEN 40
#define TRANS_SYSTEM_AVI 7

typedef struct {
    unsigned char *pSrcInfo;
    unsigned int dwSrcInfoLen;
    int enTgtType;
    unsigned int dwTgtPackSize;
    unsigned int dwSrcDemuxSize;
} SYS_TRANS_PARA;

typedef struct {
    int in_use;
    int tgt_type;
    unsigned char media_info[MEDIA_INFO_LEN];
    FILE *out;
} TRANS;

static TRANS g_trans[MAX_TRANS];
static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

static TRANS *lookup(void *h) {
    for (int i = 0; i < MAX_TRANS; i++) {
        if (h == (void *) &g_trans[i] && g_trans[i].in_use) return &g_trans[i];
    }
    return NULL;
}

unsigned int SYSTRANS_Create(void **phTrans, SYS_TRANS_PARA *para) {
    if (phTrans == NULL || para == NULL || para->pSrcInfo == NULL || para->dwSrcInfoLen != MEDIA_INFO_LEN)
        return SYSTRANS_E_PARA;
    if (memcmp(para->pSrcInfo, "IMKH", 4) != 0) return SYSTRANS_E_SUPPORT;
    if (para->enTgtType < 1 || para->enTgtType > TRANS_SYSTEM_AVI) return SYSTRANS_E_SUPPORT;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_TRANS; i++) {
        if (!g_trans[i].in_use) {
            memset(&g_trans[i], 0, sizeof(TRANS));
            g_trans[i].in_use = 1;
            g_trans[i].tgt_type = para->enTgtType;
            memcpy(g_trans[i].media_info, para->pSrcInfo, MEDIA_INFO_LEN);
            *phTrans = &g_trans[i];
            pthread_mutex_unlock(&g_lock);
            return SYSTRANS_OK;
        }
    }
    pthread_mutex_unlock(&g_lock);
    return SYSTRANS_E_RESOURCE;
}

unsigned int SYSTRANS_Start(void *hTrans, const char *srcPath, const char *tgtPath) {
    unsigned int ret = SYSTRANS_OK;
    pthread_mutex_lock(&g_lock);
    TRANS *t = lookup(hTrans);
    if (t == NULL) ret = SYSTRANS_E_HANDLE;
    else if (t->out != NULL) ret = SYSTRANS_E_PRECONDITION;
    else if (tgtPath == NULL || tgtPath[0] == 0) ret = SYSTRANS_E_PARA;
    else if ((t->out = fopen(tgtPath, "wb")) == NULL) ret = SYSTRANS_E_RESOURCE;
    pthread_mutex_unlock(&g_lock);
    (void) srcPath;
    return ret;
}

unsigned int SYSTRANS_InputData(void *hTrans, int dataType, const unsigned char *data, unsigned int len) {
    unsigned int ret = SYSTRANS_OK;
    pthread_mutex_lock(&g_lock);
    TRANS *t = lookup(hTrans);
    if (t == NULL) ret = SYSTRANS_E_HANDLE;
    else if (t->out == NULL) ret = SYSTRANS_E_PRECONDITION;
    else if (data == NULL || len == 0) ret = SYSTRANS_E_PARA;
    else if (fwrite(data, 1, len, t->out) != len) ret = SYSTRANS_E_OTHER;
    pthread_mutex_unlock(&g_lock);
    (void) dataType;
    return ret;
}

unsigned int SYSTRANS_Stop(void *hTrans) {
    unsigned int ret = SYSTRANS_OK;
    pthread_mutex_lock(&g_lock);
    TRANS *t = lookup(hTrans);
    if (t == NULL) ret = SYSTRANS_E_HANDLE;
    else if (t->out == NULL) ret = SYSTRANS_E_PRECONDITION;
    else {
        if (fclose(t->out) != 0) ret = SYSTRANS_E_OTHER;
        t->out = NULL;
    }
    pthread_mutex_unlock(&g_lock);
    return ret;
}

unsigned int SYSTRANS_Release(void *hTrans) {
    unsigned int ret = SYSTRANS_OK;
    pthread_mutex_lock(&g_lock);
    TRANS *t = lookup(hTrans);
    if (t == NULL) ret = SYSTRANS_E_HANDLE;
    else {
        if (t->out != NULL) fclose(t->out);
        t->out = NULL;
        t->in_use = 0;
    }
    pthread_mutex_unlock(&g_lock);
    return ret;
}
