/*
 * Keeps decoded bitmaps in an LRU cache keyed by string, with the limit and each entry's size
 * counted in kilobytes. The limit is an eighth of the process's maximum heap. Clearing recycles
 * bitmaps before removing them.
 */
package com.alratia.robot.utils.uiUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;

public class BitmapCache {
    private LruCache<String, Bitmap> mLruCache;

    public BitmapCache() {
        //获得当前应用程序最大可使用的内存
        int maxRunning = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The limit is in kilobytes, matching sizeOf. For example, a 256 MB max heap gives 262144
        // KB, so the cache holds up to 32768 KB.
        int cacheSize = maxRunning / 8;
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // An existing entry under the key is kept, so a second put with the same key does not
        // replace the stored bitmap.
        if (mLruCache.get(key) == null) {
            mLruCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return mLruCache.get(key);
    }

    public void clear() {
        // Iterates over the snapshot copy rather than the live cache, and recycles every bitmap
        // before evicting all entries, so callers must not draw any bitmap they got from this
        // cache afterwards.
        Map<String, Bitmap> mapBitmap = mLruCache.snapshot();
        if (mapBitmap != null && mapBitmap.size()>0){
            for (String key:mapBitmap.keySet()){
                Bitmap bitmap = mapBitmap.get(key);
                if (bitmap!=null){
                    bitmap.recycle();
                }
            }
        }
        mLruCache.evictAll();
    }

    public void clear(String key) {
        Bitmap bitmap = mLruCache.get(key);
        if (bitmap != null) {
            bitmap.recycle();
            mLruCache.remove(key);
        }
    }
}
