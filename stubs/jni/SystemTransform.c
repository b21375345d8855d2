/*
 * Stand-in for Hikvision's stream transform library (libSystemTransform), the functions the app
 * calls through JNA (com.alratia.robot.jna.SystemTransformByJNA). Create checks the source media
 * header (40-byte "IMKH" MEDIA_INFO) and takes only the AVI target type; Start opens the target file,
 * every InputData writes the data it is given to that file as one video chunk (the camera's
 * packets are JPEG pictures), Stop finishes the file and closes it, Release frees the handle. The
 * target is an AVI file (RIFF, one MJPG video stream, index): the picture size comes from the
 * first picture's JPEG header and the frame time from the recording's length and frame count.
 * Handles are checked, so calls on a stopped or released handle fail.
 */
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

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
    uint32_t offset; /* from the "movi" fourcc */
    uint32_t size;
} INDEX;

typedef struct {
    int in_use;
    FILE *out;
    uint32_t width, height, max_chunk;
    uint32_t movi_pos; /* file position after the movi list's fourcc */
    INDEX *index;
    uint32_t frames, index_cap;
    struct timespec start;
} TRANS;

/* AVI layout: RIFF(12) LIST hdrl(12) avih(8+56) LIST strl(12) strh(8+56) strf(8+40) LIST movi(12) */
#define AVIH_POS 32
#define STRH_POS 108
#define STRF_POS 172
#define MOVI_LIST_POS 212
#define HEADER_LEN 224

static void put32(unsigned char *b, uint32_t v) {
    b[0] = v & 0xff; b[1] = (v >> 8) & 0xff; b[2] = (v >> 16) & 0xff; b[3] = (v >> 24) & 0xff;
}

static void put16(unsigned char *b, uint16_t v) {
    b[0] = v & 0xff; b[1] = (v >> 8) & 0xff;
}

/* the AVI header as far as it is known; sizes and counts are filled in by finish() */
static void avi_header(TRANS *t, unsigned char *h, uint32_t riff_size, uint32_t movi_size, uint32_t us_per_frame) {
    memset(h, 0, HEADER_LEN);
    memcpy(h, "RIFF", 4); put32(h + 4, riff_size); memcpy(h + 8, "AVI ", 4);
    memcpy(h + 12, "LIST", 4); put32(h + 16, 192); memcpy(h + 20, "hdrl", 4);
    memcpy(h + 24, "avih", 4); put32(h + 28, 56);
    unsigned char *a = h + AVIH_POS;
    put32(a, us_per_frame);
    put32(a + 12, 0x10);             /* AVIF_HASINDEX */
    put32(a + 16, t->frames);
    put32(a + 24, 1);                /* streams */
    put32(a + 28, t->max_chunk);
    put32(a + 32, t->width);
    put32(a + 36, t->height);
    memcpy(h + 88, "LIST", 4); put32(h + 92, 116); memcpy(h + 96, "strl", 4);
    memcpy(h + 100, "strh", 4); put32(h + 104, 56);
    unsigned char *sh = h + STRH_POS;
    memcpy(sh, "vids", 4); memcpy(sh + 4, "MJPG", 4);
    put32(sh + 20, us_per_frame);    /* scale */
    put32(sh + 24, 1000000);         /* rate */
    put32(sh + 32, t->frames);       /* length */
    put32(sh + 36, t->max_chunk);
    put32(sh + 40, 0xffffffff);      /* quality */
    put16(sh + 52, (uint16_t) t->width);
    put16(sh + 54, (uint16_t) t->height);
    memcpy(h + 164, "strf", 4); put32(h + 168, 40);
    unsigned char *sf = h + STRF_POS;
    put32(sf, 40);
    put32(sf + 4, t->width);
    put32(sf + 8, t->height);
    put16(sf + 12, 1);
    put16(sf + 14, 24);
    memcpy(sf + 16, "MJPG", 4);
    put32(sf + 20, t->width * t->height * 3);
    memcpy(h + MOVI_LIST_POS, "LIST", 4); put32(h + MOVI_LIST_POS + 4, movi_size); memcpy(h + MOVI_LIST_POS + 8, "movi", 4);
}

/* width and height from a JPEG picture's SOFn segment */
static int jpeg_size(const unsigned char *d, uint32_t n, uint32_t *w, uint32_t *h) {
    uint32_t i = 2;
    if (n < 4 || d[0] != 0xFF || d[1] != 0xD8) return 0;
    while (i + 4 <= n) {
        if (d[i] != 0xFF) return 0;
        unsigned m = d[i + 1];
        uint32_t len = (d[i + 2] << 8) | d[i + 3];
        if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
            if (i + 9 > n) return 0;
            *h = (d[i + 5] << 8) | d[i + 6];
            *w = (d[i + 7] << 8) | d[i + 8];
            return 1;
        }
        i += 2 + len;
    }
    return 0;
}

/* writes the index and the final header, then closes the file */
static int finish(TRANS *t) {
    struct timespec now;
    unsigned char h[HEADER_LEN], e[16];
    int ok = 1;
    clock_gettime(CLOCK_MONOTONIC, &now);
    uint64_t us = (uint64_t) (now.tv_sec - t->start.tv_sec) * 1000000u + (now.tv_nsec - t->start.tv_nsec) / 1000;
    uint32_t us_per_frame = t->frames ? (uint32_t) (us / t->frames) : 40000;
    if (us_per_frame == 0) us_per_frame = 1;
    fseek(t->out, 0, SEEK_END);
    uint32_t movi_end = (uint32_t) ftell(t->out);
    memcpy(e, "idx1", 4); put32(e + 4, t->frames * 16);
    ok &= fwrite(e, 1, 8, t->out) == 8;
    for (uint32_t i = 0; i < t->frames; i++) {
        memcpy(e, "00dc", 4); put32(e + 4, 0x10); put32(e + 8, t->index[i].offset); put32(e + 12, t->index[i].size);
        ok &= fwrite(e, 1, 16, t->out) == 16;
    }
    uint32_t file_end = (uint32_t) ftell(t->out);
    avi_header(t, h, file_end - 8, movi_end - (MOVI_LIST_POS + 8), us_per_frame);
    fseek(t->out, 0, SEEK_SET);
    ok &= fwrite(h, 1, HEADER_LEN, t->out) == HEADER_LEN;
    ok &= fclose(t->out) == 0;
    t->out = NULL;
    free(t->index);
    t->index = NULL;
    return ok;
}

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
    if (para->enTgtType != TRANS_SYSTEM_AVI) return SYSTRANS_E_SUPPORT; /* the only target written */
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAX_TRANS; i++) {
        if (!g_trans[i].in_use) {
            memset(&g_trans[i], 0, sizeof(TRANS));
            g_trans[i].in_use = 1;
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
    else if ((t->out = fopen(tgtPath, "wb+")) == NULL) ret = SYSTRANS_E_RESOURCE;
    else {
        unsigned char h[HEADER_LEN];
        t->width = t->height = t->max_chunk = t->frames = t->index_cap = 0;
        t->index = NULL;
        avi_header(t, h, 0, 4, 0);
        if (fwrite(h, 1, HEADER_LEN, t->out) != HEADER_LEN) {
            fclose(t->out);
            t->out = NULL;
            ret = SYSTRANS_E_RESOURCE;
        }
        t->movi_pos = MOVI_LIST_POS + 8;
        clock_gettime(CLOCK_MONOTONIC, &t->start);
    }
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
    else {
        unsigned char ck[8], pad = 0;
        if (t->frames == t->index_cap) {
            uint32_t cap = t->index_cap ? t->index_cap * 2 : 256;
            INDEX *n = realloc(t->index, cap * sizeof(INDEX));
            if (n == NULL) {
                pthread_mutex_unlock(&g_lock);
                return SYSTRANS_E_RESOURCE;
            }
            t->index = n;
            t->index_cap = cap;
        }
        if (t->width == 0) jpeg_size(data, len, &t->width, &t->height);
        uint32_t pos = (uint32_t) ftell(t->out);
        memcpy(ck, "00dc", 4); put32(ck + 4, len);
        if (fwrite(ck, 1, 8, t->out) != 8 || fwrite(data, 1, len, t->out) != len
            || ((len & 1) && fwrite(&pad, 1, 1, t->out) != 1)) {
            ret = SYSTRANS_E_OTHER;
        } else {
            t->index[t->frames].offset = pos - t->movi_pos + 4;
            t->index[t->frames].size = len;
            t->frames++;
            if (len > t->max_chunk) t->max_chunk = len;
        }
    }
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
    else if (!finish(t)) ret = SYSTRANS_E_OTHER;
    pthread_mutex_unlock(&g_lock);
    return ret;
}

unsigned int SYSTRANS_Release(void *hTrans) {
    unsigned int ret = SYSTRANS_OK;
    pthread_mutex_lock(&g_lock);
    TRANS *t = lookup(hTrans);
    if (t == NULL) ret = SYSTRANS_E_HANDLE;
    else {
        if (t->out != NULL) finish(t);
        t->in_use = 0;
    }
    pthread_mutex_unlock(&g_lock);
    return ret;
}
