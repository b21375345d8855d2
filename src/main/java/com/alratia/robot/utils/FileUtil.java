/*
 * Static file and storage helpers that list, rename and copy files, write text, format sizes and
 * times, report disk and RAM figures, and choose the app's save folder among the device's storage
 * volumes. The save-folder path goes getFileSavePath → getRealExtSDCardPath and getExtSDCardPath →
 * getSDPath. getFileSavePath also writes the chosen volume back to shared preferences, so
 * pathIsExist and the no-argument getDiskCapacity rewrite that preference every time they run.
 * printOpenSonarBug keeps its log folder and file in static fields that every caller shares.
 */
package com.alratia.robot.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.format.Formatter;

import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.OutInterface;
import com.alratia.robot.ui.dialogs.SavePathChooseDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileUtil {
    /**
     * Timestamp pattern for getFileLastModeifideTime; HH gives a 24-hour clock.
     */
    private static final String mformatType = "yyyy-MM-dd HH:mm:ss";

    public static List<Integer> list = new ArrayList<>();

    /**
     * 添加新的文件到android媒体数据库中
     */
    public static void updateSystemLibFile(String absolutePath) {
        BaseActivity.log("updateSystemLibFile path = " + absolutePath);
        // Passes no MIME types and no completion callback, so the scan runs asynchronously and the
        // caller is not told when it finishes.
        MediaScannerConnection.scanFile(BaseApplication.context(), new String[]{absolutePath},
                null, null);
    }

    public static void updateSystemDirFile(String absolutePath) {
    }

    /**
     * 获取所有文件列表
     */
    public static List<File> getFileUtils(String dir) {
        // Returns null, not an empty list, when dir is missing, is a regular file, cannot be
        // listed or has no entries. Otherwise it returns only the direct child regular files, with
        // no recursion, and that list is empty when dir holds only folders.
        List<File> listFile = null;
        File file = new File(dir);
        if (file.exists() && !file.isFile()) {
            File[] files = file.listFiles();
            if (null != files && files.length > 0) {
                listFile = new ArrayList<>();
                for (File f : files) {
                    if (f.isFile()) {
                        listFile.add(f);
                    }
                }
            }
        }

        return listFile;
    }

    /**
     * 替换后缀
     */
    public static String replacePostFix(String fileName, String postFix) {
        if (null == fileName) {
            return null;
        } else {
            // Only the text after the last dot is replaced, and postFix must carry its own dot,
            // e.g. ("a.b.mp4", ".jpg") gives "a.b.jpg"; a name with no dot comes back unchanged,
            // without postFix.
            if (fileName.contains(".")) {
                //去掉原后缀后拼接新后缀
                return fileName.substring(0, fileName.lastIndexOf(".")) + postFix;
            } else {
                return fileName;
            }
        }
    }

    /**
     * 拷贝文件
     */
    public static void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        // Copies the asset in 1 KB chunks, overwriting newPath. Any failure, such as a missing
        // asset or an unwritable target, is only printed, so the caller gets no signal and may be
        // left with a partial file.
        try {
            InputStream is = context.getAssets().open(oldPath);
            FileOutputStream fos = new FileOutputStream(new File(newPath));
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }

            fos.flush();//刷新缓冲区
            is.close();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void renameFile(String OldFilePath, String newFilePath) {
        // Does nothing when both paths are equal or when the source file does not exist.
        if (OldFilePath.equals(newFilePath)) {
            return;
        } else {
            String exName = newFilePath.substring(newFilePath.lastIndexOf(".") + 1, newFilePath.length());

            File oldFile = new File(OldFilePath);
            File newFile = new File(newFilePath);
            if (!oldFile.exists()) {
                return;
            } else {
                if (newFile.exists()) {
                    // When the target is taken, numbered names are tried around the target's last
                    // dot until one is free, e.g. with clip.mp4 and clip_1.mp4 both present the
                    // file becomes clip_2.mp4; this needs newFilePath to have an extension.
                    int i = 1;
                    while (true) {
                        newFile = new File(newFilePath.substring(0, newFilePath.lastIndexOf(".")) + "_" + i + "." + exName);
                        if (!newFile.exists()) {
                            oldFile.renameTo(newFile);
                            break;
                        } else {
                            i += 1;
                        }
                    }
                } else {
                    oldFile.renameTo(newFile);
                }
            }
        }
    }

    /**
     * 将字符串写入文件
     *
     * @param file
     * @param append 追加
     * @param string 写入的字符串
     * @return
     */
    public static boolean writeStringToFile(File file, boolean append, String string) {
        // A missing file is created first, but its parent folder must already exist; otherwise
        // createNewFile throws and false is returned.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();

                return false;
            }
        }

        // Make FileWriter
        try {
            // append false truncates the file; in either case newLine adds the platform line
            // separator after the text.
            FileWriter fw = new FileWriter(file, append);
            // Make BufferedWrite
            BufferedWriter bw = new BufferedWriter(fw);
            // Write
            bw.write(string, 0, string.length());
            bw.newLine();
            bw.flush();
            fw.flush();

            bw.close();
            fw.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取所有文件
     */
    public static List<File> getAllFiles(String dir) {
        // Uses the same result rules as getFileUtils: null for a missing path, a regular file, or
        // an unlistable or empty folder, and otherwise only the direct child regular files.
        List<File> listFile = null;
        File f = new File(dir);
        if (f.exists() && !f.isFile()) {
            File[] files = f.listFiles();
            if (null != files && files.length > 0) {
                listFile = new ArrayList<>();
                for (File file : files) {
                    if (file.isFile()) {
                        listFile.add(file);
                    }
                }
            }
        }

        return listFile;
    }

    /**
     * Resolves the save folder. defaultPath is the stored volume, falling back to getSDPath, and
     * index is the last entry of the filtered paths list that contains it, staying 0 when none
     * does. Entry 0 is always the default storage and gets the /Alratia/Gator/ subfolder, while
     * other entries are used as they stand; either way the result ends with a slash so callers can
     * append names directly.
     */
    public static String getFileSavePath(){
        List<String> paths = FileUtil.getRealExtSDCardPath(BaseApplication.context());
        String[] extSDCardPath = FileUtil.getExtSDCardPath(BaseApplication.context());

        String defaultPath = BaseApplication.getSharedPreferences()
                .getString(SavePathChooseDialog.KEY_DEFAULT_SAVE_PATH, FileUtil.getSDPath());
        int index = 0;
        // Later matches win, e.g. defaultPath /storage/X that matches only paths[1] =
        // /storage/X/Android/data/pkg/files gives index 1.
        for(int i=0;i<paths.size();i++){
            if(paths.get(i).contains(defaultPath)){
                index = i;
            }
        }
        // Stores the raw volume that holds the chosen path, so the stored value matches the
        // returned path even when the filtered list leaves a volume out.
        String savedPath = extSDCardPath[index];
        for (String volumePath : extSDCardPath) {
            // A volume matches when it equals the chosen entry or is a parent folder of it; the
            // added slash keeps /storage/X from matching /storage/XY.
            if (paths.get(index).equals(volumePath) || paths.get(index).startsWith(volumePath + "/")) {
                savedPath = volumePath;
            }
        }
        // commit() writes the preference synchronously on the calling thread.
        BaseApplication.getSharedPreferences().edit().putString(SavePathChooseDialog
                .KEY_DEFAULT_SAVE_PATH,savedPath).commit();
        if(index==0){
            return paths.get(index) + "/Alratia/Gator/";
        }else {
            return paths.get(index) + "/";
        }
    }

    /**
     * Makes sure the Videos, Pictures and Debug subfolders exist under the save folder. mkdirs
     * also creates the save folder itself, and each getFileSavePath call re-reads and rewrites the
     * stored volume.
     */
    public static void pathIsExist(){
        File video = new File(getFileSavePath() + "Videos/");
        if(!video.exists()){
            video.mkdirs();
            updateSystemDirFile(video.getAbsolutePath());
        }
        File pictures = new File(getFileSavePath() + "Pictures/");
        if(!pictures.exists()){
            pictures.mkdirs();
            updateSystemDirFile(pictures.getAbsolutePath());

        }
        File debug = new File(getFileSavePath() + "Debug/");
        if(!debug.exists()){
            debug.mkdirs();
            updateSystemDirFile(debug.getAbsolutePath());
        }
    }

    /**
     * 返回路径可写的额SDCard路径(5.x(包含)以下使用)，如果没用外置存储设备，则返回内置存储路径
     */
    public static List<String> getRealExtSDCardPath(Context context) {

        List<String> paths = new ArrayList<>();
        String[] extSDCardPath = getExtSDCardPath(context);
        String sdPath = getSDPath();
        // Entry 0 is always the default storage path; other volumes are considered only when the
        // system reports more than one.
        paths.add(sdPath);
        if (extSDCardPath.length != 0 && extSDCardPath.length != 1) {

            for (String path : extSDCardPath) {

                if(!path.contains(sdPath)){//这里过滤掉内置SD卡，不然会两个都是相同的了
                    // A writable volume root is added as it is. Otherwise the volume's writable
                    // app-specific folder is added, and the volume is left out when it has none or
                    // when getExternalFilesDirs returned at most one folder.
                    if (canSdcardWrite(path)) {
                        paths.add(path);
                    } else {
                        File[] files = getSdcardDataLog(context);
                        if (files.length > 1) {
                            String sDcardDataLog = getSDcardDataLog(path, files);
                            if(sDcardDataLog!=null){
                                paths.add(sDcardDataLog);
                            }
                        }
                    }
                }
            }
        }
        return paths;
    }
    /**
     * 返回该sd卡下可写的应用数据目录，没有则返回null
     */
    private static String getSDcardDataLog(String sdcardPath, File[] files) {
        // Picks the first non-null app folder whose path contains the volume path and that passes
        // the write probe.
        for (File file : files) {
            if (file != null && file.toString().contains(sdcardPath)) {
                if (canSdcardWrite(file.toString())) {
                    return file.toString();
                }
            }
        }
        return null;
    }
    /**
     * sd卡可写么
     */
    private static boolean canSdcardWrite(String path) {
        // Tests write access by creating and deleting a probe file; an existing file named a.txt
        // at that path is kept.
        File file = new File(path + "/a.txt");
        try {
            // Only an IOException marks the path unwritable; when createNewFile returns false, the
            // path still counts as writable.
            if (file.createNewFile()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * 通过反射获取所有存储卷的路径，失败时只返回默认存储路径（getSDPath）
     */
    public static String[] getExtSDCardPath(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumePaths is not part of the public StorageManager API, so it is looked up by
            // name at runtime. Only the four caught reflection failures fall back to getSDPath;
            // other exceptions propagate.
            Method method = StorageManager.class.getMethod("getVolumePaths");
            method.setAccessible(true);
            String[] paths = (String[]) method.invoke(sm);
            return paths;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return new String[]{getSDPath()};

    }

    /**
     * 得到默认的手机储存路径
     */
    public static String getSDPath() {
        File sdDir = null;
        // Uses primary external storage when it is mounted and the download cache directory
        // otherwise, so a path is always returned.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        } else {
            sdDir = Environment.getDownloadCacheDirectory();
            return sdDir.toString();
        }
    }

    /**
     * 系统4.4以上app目录可写用这个专用路径，低版本没这个方法
     */
    private static File[] getSdcardDataLog(Context context) {
        File[] files = new File[0];
        // getExternalFilesDirs exists from API 19. On older systems the empty array makes
        // getRealExtSDCardPath skip unwritable volumes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            files = context.getExternalFilesDirs(null);
        }
        return files;
    }

    /**
     * 获取SDCard磁盘容量，单位GB
     * 返回总容量、可用容量、已用容量
     */
    public static List<Float> getDiskCapacity() {
        // getFileSavePath also rewrites the stored volume. If the folder is missing, pathIsExist
        // tries to create it, and null is returned when it still does not exist.
        String fileSavePath = getFileSavePath();

        File file = new File(fileSavePath);
        if(!file.exists()){
            pathIsExist();
        }
        if(!file.exists()){
            return null;
        }
        List<Float> capacity = new ArrayList<Float>();
        StatFs stat = new StatFs(fileSavePath);

        // Both factors are long, so the byte counts of large cards do not overflow int.
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        long totalSize = blockSize * blockCount;// 磁盘总容量
        long availableBlocks = stat.getAvailableBlocks();
        long freeSize = blockSize * availableBlocks; // 磁盘可用容量

        // The result is [total, free, used] in GiB, rounded to two decimals, with used taken from
        // the unrounded values. For example, 4096-byte blocks times 16,000,000 blocks is
        // 65,536,000,000 bytes, or 61.035 GiB, stored as 61.04.
        float GBSize = 1024 * 1024 * 1024;
        float totalG = totalSize / GBSize;
        float freeG = freeSize / GBSize;
        float usedG = totalG - freeG;

        totalG = Math.round(totalG * 100)/100f;
        freeG = Math.round(freeG * 100)/100f;
        usedG = Math.round(usedG * 100)/100f;

        capacity.add(totalG);
        capacity.add(freeG);
        capacity.add(usedG);
        return capacity;
    }

    /**
     * 获取SDCard磁盘容量，单位GB
     * 返回总容量、可用容量、已用容量
     */
    public static List<Float> getDiskCapacity(String path) {

        // Same computation as the no-argument getDiskCapacity, but for an explicit path and
        // without creating folders or touching the stored preference; returns null when the path
        // is missing.
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        List<Float> capacity = new ArrayList<Float>();
        StatFs stat = new StatFs(path);

        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        long totalSize = blockSize * blockCount;// 磁盘总容量
        long availableBlocks = stat.getAvailableBlocks();
        long freeSize = blockSize * availableBlocks; // 磁盘可用容量

        float GBSize = 1024 * 1024 * 1024;
        float totalG = totalSize / GBSize;
        float freeG = freeSize / GBSize;
        float usedG = totalG - freeG;

        totalG = Math.round(totalG * 100)/100f;
        freeG = Math.round(freeG * 100)/100f;
        usedG = Math.round(usedG * 100)/100f;

        capacity.add(totalG);
        capacity.add(freeG);
        capacity.add(usedG);
        return capacity;
    }

    /**
     * 取得文件大小
     * @param f
     * @return
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        // For a freshly opened regular file, available() is the number of bytes left to read,
        // which is its size; a missing file gives 0.
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        }
        return size;
    }
    /**
     * 转换文件大小
     * @param fileS
     * @return B/KB/MB/GB
     */
    public static String FormetFileSize(long fileS) {
        // Uses binary steps of 1024 and one decimal, e.g. 5 gives 5.0B, 1536 gives 1.5KB and
        // 5,242,880 gives 5.0MB; 0 gives 0B.
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "0B";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     *  作用，递归获取目录下的所有文件
     * @param list
     * @param file
     * @return
     */
    public static List<File> getAllFile(List<File> list,File file) {//获取文件列表
        // Adds every regular file below file, descending into subfolders, to the caller's list and
        // returns that same list. It returns null only when the top folder cannot be listed;
        // unlistable subfolders are skipped because their null result is ignored.
        File[] files = file.listFiles();
        if(files!=null){
            for(File f : files){
                if(f.isDirectory()){
                    getAllFile(list,f);
                }else{
                    list.add(f);
                }
            }
        }else{
            return null;
        }
        return list;
    }

    /**
     * 作用:得到文件最后一次修改时间

     * @param f
     * @return
     */
    public static String getFileLastModeifideTime(File f) {
        Calendar cal = Calendar.getInstance();
        // lastModified is 0 for a missing file, which formats as the epoch in the device's default
        // time zone.
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * 获取可用内存大小
     */
    public static String getRAMAvaialbeMemorySize(Context context) {
        // availMem is the system-wide available RAM in bytes, formatted with the context's locale
        // units.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return formateFileSize(context, mi.availMem);
    }

    public static String formateFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Appends a line prefixed with TimeUtil.getTimeNoCH2 to a text file under
     * OutInterface.IMU_LOG_SAVE_PATH/openSonarBug/, in a subfolder named by TimeUtil.getTimeDate.
     * When updateTime is true, timeBefore takes this line's start time.
     */
    public static void printOpenSonarBug(String msg, boolean updateTime) {
        long line_starttime = TimeUtil.getLongTime(TimeUtil.getTimeNoCH2());
        String timeDate = TimeUtil.getTimeDate();
        String timeNoCH2 = TimeUtil.getTimeNoCH2();
        String total_msg = TimeUtil.getTimeNoCH2()+": "+ msg;
        // dir and logFile stay null until the first call and are kept after it, so later calls
        // keep writing to the file named on that first call.
        if (dir == null){
            dir = new File(OutInterface.IMU_LOG_SAVE_PATH + "/openSonarBug/", timeDate);
        }
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
        }
        if (logFile == null){
            logFile = new File(dir, timeNoCH2 + ".txt");
        }
        StreamUtil.writeWord2File(total_msg, logFile.getAbsolutePath(), true);
        if (updateTime){
            timeBefore = line_starttime;
        }
    }
    /**
     * Shared by every printOpenSonarBug call; nothing in this class resets them.
     */
    private static File dir;
    private static File logFile;
    /**
     * Start time recorded by the last printOpenSonarBug call with updateTime true; 0 until then.
     */
    public static long timeBefore;

}
