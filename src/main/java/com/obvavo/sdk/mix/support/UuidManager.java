/*
 * Produces a device identifier and keeps it in app preferences and in a UUID.txt file under a
 * hidden .DNUUID folder on external storage. getUuid tries the SDCardSUUID preference, then
 * resolveUuid, and calls generateUuid only when both come back empty. resolveUuid picks its store
 * by target SDK, device API level, storage permission and mount state. It copies a value found in
 * the file into SDCardSUUID, and copies a value found only in MyUUID out to the file. The
 * preference keys MyUUID and SDCardSUUID are shared by all of these paths.
 */
package com.obvavo.sdk.mix.support;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.obvavo.sdk.agent.DonewsAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * suuid 生成工具
 */
public class UuidManager {

    /**
     * Private, so the single instance held by InstanceHolder is the only one.
     */
    private UuidManager() {
    }

    public static UuidManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * resolveUuid calls this only when it returns a file value and MyUUID also holds one; it
     * passes the MyUUID value, not the returned one.
     */
    private void reportSuuid(Context context, String suuid) {
        DonewsAgent.suuidChange(context, suuid);
    }

    /**
     * 生成uid,主要使用设备ID、mac地址、ANDROID_ID,存储到外部存储或SharedPreferences
     */
    public String generateUuid(Context context) {
        // Empty defaults mean a failing lookup just leaves its part empty, which sends generation
        // to the random branch below.
        String deviceid = "";
        String macAddress = "";
        String androidId = "";
        try {
            deviceid = DeviceInfo.getDeviceId(context);
        } catch (Throwable th) {
        }

        try {
            // Concatenating with "" turns a null result into the text "null", which is not empty
            // and so counts as present in the checks below.
            macAddress = "" + DeviceInfo.getMacAddress(context);
        } catch (Throwable th) {
        }

        try {
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // TextUtils.isEmpty treats null as empty, so these steps turn a null into "" before
            // the hashCode calls below.
            if (TextUtils.isEmpty(deviceid)) {
                deviceid = "";
            }
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = "";
            }
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            }

            // The random value is kept only when at least one of the three parts is empty; it then
            // gets the fixed prefix, giving that prefix followed by 36 characters of UUID text.
            String suuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(deviceid) && !TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(androidId)) {
                // The 128-bit value packs androidId's hash into the high 64 bits, and deviceid's
                // hash shifted into the top 32 bits OR'ed with macAddress's unsigned hash into the
                // low 64 bits. For example, hashes 0x1, 0x2 and 0x3 give the low word
                // 0x0000000200000003.
                // The same three inputs therefore always give the same suuid.
                suuid = new UUID(androidId.hashCode(), ((long) deviceid.hashCode() << 32) | (macAddress.hashCode() & 0xffffffffL)).toString();
            } else {
                suuid = "DoNews" + suuid;
            }

            // Writes to the same two stores resolveUuid reads: the MyUUID preference, or UUID.txt
            // under .DNUUID on external storage.
            int targetVersion = context.getApplicationInfo().targetSdkVersion;

            // Both the app's target and the device must be API 30 or higher to use the
            // all-files-access rule; for example, target 29 on an API 31 device takes the else
            // branch.
            if (targetVersion >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //Android 11 及以上需要所有文件访问权限才写入外部存储
                if (!Environment.isExternalStorageManager() || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    //内部存储
                    PrefStore.put(context, "MyUUID", suuid);
                } else {
                    //外部存储
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                    // writeUuidFile leaves an existing non-empty UUID.txt alone, so the value
                    // returned here can differ from what the file holds.
                    writeUuidFile(path, suuid);
                }
            } else {
                // Below that pair, the file is used only with storage permission, a mounted volume
                // and non-removable storage; failing any one stores the value in MyUUID instead.
                if (!PermissionUtils.hasStoragePermission(context) || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || Environment.isExternalStorageRemovable()) {
                    //内部存储
                    PrefStore.put(context, "MyUUID", suuid);
                } else {
                    //外部存储
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                    writeUuidFile(path, suuid);
                }
            }

            // Returned whether or not the write worked, since writeUuidFile catches its own
            // errors.
            return suuid;
        } catch (Throwable th) {
        }
        // Reached only when something in the try threw; this value is not stored anywhere.
        return "DoNews" + UUID.randomUUID().toString();
    }

    /**
     * uuidPath names the folder and the file read is UUID.txt inside it. It returns "" when the
     * file is missing or unreadable, or when reading fails.
     */
    public String readUuidFile(String uuidPath) {
        String strUuid = "";
        FileInputStream fis = null;
        try {
            String uuidFilePath = uuidPath + "/UUID.txt";
            File file = new File(uuidFilePath);
            if (file.exists() && file.canRead()) {
                fis = new FileInputStream(file);
            } else {
                Log.d("DnObtainSuuidUtils", "content file not exist");
                return "";
            }
            // A 36-character UUID fits in one 1024-byte read; bytes are decoded with the platform
            // default charset.
            byte[] bytes = new byte[1024];
            int n;
            // 只保留最后一次读取的内容
            while ((n = fis.read(bytes)) != -1) {
                strUuid = new String(bytes, 0, n);
            }
            return strUuid;
        } catch (Throwable e) {
            Log.w("DnObtainSuuidUtils", "an warn occured while read file suuid...");
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * filePath is the folder, not the file. A UUID.txt that already has content is never
     * overwritten; write errors are logged and not passed on.
     */
    public void writeUuidFile(String filePath, String uuid) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            String uuidFilePath = filePath + "/UUID.txt";
            if (!file.exists()) {
                // The result of mkdirs is not checked; if the folder can't be made, opening the
                // stream throws and the catch below logs it.
                file.mkdirs();
                //文件夹不存在，创建文件夹
                fos = new FileOutputStream(uuidFilePath);
                fos.write(uuid.getBytes());
            } else {
                //存在，判断文件内容是否为空
                if (TextUtils.isEmpty(readUuidFile(filePath))) {
                    //为空，写入文件
                    fos = new FileOutputStream(uuidFilePath);
                    fos.write(uuid.getBytes());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.w("DnObtainSuuidUtils", "an warn occured while writing file suuid...");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取UUID，依次取缓存、存储中的值，都没有则重新生成
     */
    public String getUuid(Context context) {
        // SDCardSUUID is written only by resolveUuid after a successful file read, so once the
        // file has been seen this shortcut skips every storage check.
        String strUuid = (String) PrefStore.get(context, "SDCardSUUID", "");
        if (TextUtils.isEmpty(strUuid)) {
            strUuid = resolveUuid(context);
            if (TextUtils.isEmpty(strUuid)) {
                // Reached when every store is empty, and also when resolveUuid hit an exception,
                // since it then returns "".
                strUuid = generateUuid(context);
            }
        }
        Log.d("DnObtainSuuidUtils", "BISDK MyUUID values is :" + strUuid);
        return strUuid;
    }

    /**
     * 公共Suuid获取工具
     */
    public String resolveUuid(Context context) {
        try {
            //判断编译版本
            int targetVersion = context.getApplicationInfo().targetSdkVersion;
            // Top split on the app's targetSdkVersion. The target-below-30 branch further down
            // repeats the same device-level logic as the inner else here.
            if (targetVersion >= Build.VERSION_CODES.R) {
                Log.d("DnObtainSuuidUtils", "App 编译版本大于等于30");
                //判断App所在安装的手机系统是否为Android 11 及以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //Android 11
                    Log.d("DnObtainSuuidUtils", "手机系统Android 11");
                    //Android 11 及以上需要所有文件访问权限才读取外部存储
                    if (!Environment.isExternalStorageManager()) {
                        //内部存储SharedPreferences缓存读取
                        String strUuid = (String) PrefStore.get(context, "MyUUID", "");
                        if (!TextUtils.isEmpty(strUuid)) {
                            Log.d("DnObtainSuuidUtils", "11.0以上没有SD卡缓存中有UUID的值：" + strUuid);
                            return strUuid;
                        }
                    } else {
                        //外部存储
                        Log.d("DnObtainSuuidUtils", "手机系统Android 11 按照新方法申请了存储权限！");
                        // No mount check on this path: if storage is unavailable, readUuidFile
                        // finds no file, returns "", and the code falls back to MyUUID.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        //取SharedPreferences缓存值
                        String strUuidSd = (String) PrefStore.get(context, "SDCardSUUID", "");
                        if (TextUtils.isEmpty(strUuidSd)) {
                            strUuidSd = readUuidFile(path);
                            //添加到缓存
                            if (!TextUtils.isEmpty(strUuidSd)) {
                                PrefStore.put(context, "SDCardSUUID", strUuidSd);
                            }
                        }

                        // A file value wins over MyUUID. For example, file "a" and MyUUID "b"
                        // report "b" and return "a".
                        if (!TextUtils.isEmpty(strUuidSd)) {
                            Log.d("DnObtainSuuidUtils", "11.0以上SD卡中有UUID的值：" + strUuidSd);
                            String strUuidSdCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidSdCache)) {
                                //上报缓存中的suuid
                                reportSuuid(context, strUuidSdCache);
                            }
                            return strUuidSd;
                        } else {
                            //内部存储SharedPreferences缓存读取
                            String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                            // Only preferences hold a value, so it is copied out to the file for
                            // later reads and then returned.
                            if (!TextUtils.isEmpty(strUuidCache)) {
                                Log.d("DnObtainSuuidUtils", "11.0以上缓存中有UUID的值：" + strUuidCache);
                                //写到外部存储
                                writeUuidFile(path, strUuidCache);
                                return strUuidCache;
                            }
                        }
                    }
                } else {
                    //判断Android版本小于11
                    Log.d("DnObtainSuuidUtils", "手机系统小于Android 11");
                    //判断Android版本大于6.0
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        // If any one condition fails, only MyUUID is consulted, and an empty
                        // result falls through to the final "".
                        if (!PermissionUtils.hasStoragePermission(context) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.isExternalStorageRemovable()) {
                            //读取内部SharedPreferences 缓存数据
                            String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidCache)) {
                                Log.d("DnObtainSuuidUtils", "6.0以上没有SD卡缓存中有UUID的值：" + strUuidCache);
                                return strUuidCache;
                            }
                        } else {
                            //外部存储SD卡
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                            //取SharedPreferences缓存值
                            String strUuidSd = (String) PrefStore.get(context, "SDCardSUUID", "");
                            if (TextUtils.isEmpty(strUuidSd)) {
                                //读取SD卡缓存值
                                strUuidSd = readUuidFile(path);
                                //添加到缓存
                                if (!TextUtils.isEmpty(strUuidSd)) {
                                    PrefStore.put(context, "SDCardSUUID", strUuidSd);
                                }
                            }

                            // This branch uses the same order as the API 30 branch above:
                            // SDCardSUUID, then the file, then MyUUID, which is then mirrored to
                            // the file.
                            if (!TextUtils.isEmpty(strUuidSd)) {
                                Log.d("DnObtainSuuidUtils", "6.0以上SD卡中有UUID的值：" + strUuidSd);
                                String strUuidSdCache = (String) PrefStore.get(context, "MyUUID", "");
                                if (!TextUtils.isEmpty(strUuidSdCache)) {
                                    //上报缓存中的suuid
                                    reportSuuid(context, strUuidSdCache);
                                }
                                return strUuidSd;
                            } else {
                                //内部存储SharedPreferences缓存读取
                                String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                                if (!TextUtils.isEmpty(strUuidCache)) {
                                    Log.d("DnObtainSuuidUtils", "6.0以上缓存中有UUID的值：" + strUuidCache);
                                    //写到外部存储
                                    writeUuidFile(path, strUuidCache);
                                    return strUuidCache;
                                }
                            }
                        }
                    } else {
                        //判断SD卡是否挂载且不可移除
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.isExternalStorageRemovable()) {
                            Log.d("DnObtainSuuidUtils", "App 6.0以下没有SD卡！");
                            //读取内部SharedPreferences 缓存数据
                            String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidCache)) {
                                Log.d("DnObtainSuuidUtils", "App 6.0以下读取缓存path内容:" + strUuidCache);
                                return strUuidCache;
                            }
                        } else {
                            //外部存储SD卡
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                            Log.d("DnObtainSuuidUtils", "SD卡path值：" + path);
                            //读取SharedPreferences缓存中的UUID值
                            String strUuidSd = (String) PrefStore.get(context, "SDCardSUUID", "");

                            if (TextUtils.isEmpty(strUuidSd)) {
                                strUuidSd = readUuidFile(path);
                                //获取完，添加到缓存
                                if (!TextUtils.isEmpty(strUuidSd)) {
                                    PrefStore.put(context, "SDCardSUUID", strUuidSd);
                                }
                            }


                            //外部存储缓存是否值为空，不为空 返回UUID值
                            if (!TextUtils.isEmpty(strUuidSd)) {
                                Log.d("DnObtainSuuidUtils", "SD卡中有UUID的值：" + strUuidSd);
                                String strUuidSdCache = (String) PrefStore.get(context, "MyUUID", "");
                                if (!TextUtils.isEmpty(strUuidSdCache)) {
                                    //上报缓存中的suuid
                                    reportSuuid(context, strUuidSdCache);
                                }
                                return strUuidSd;
                            } else {
                                Log.d("DnObtainSuuidUtils", "SD卡中没有UUID的值");
                                //没有就取缓存值
                                String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                                if (!TextUtils.isEmpty(strUuidCache)) {
                                    Log.d("DnObtainSuuidUtils", "缓存中有UUID的值：" + strUuidCache);
                                    //添加到外部存储，path路径
                                    writeUuidFile(path, strUuidCache);
                                    return strUuidCache;
                                }
                            }
                        }
                    }
                }
            } else {
                // With a target below 30, even an API 30+ device is handled by the permission and
                // mount checks rather than by all-files access.
                Log.d("DnObtainSuuidUtils", "App 编译版本小于30");
                //判断Android版本大于6.0
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (!PermissionUtils.hasStoragePermission(context) || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.isExternalStorageRemovable()) {
                        //读取内部SharedPreferences 缓存数据
                        String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                        if (!TextUtils.isEmpty(strUuidCache)) {
                            Log.d("DnObtainSuuidUtils", "6.0以上没有SD卡缓存中有UUID的值：" + strUuidCache);
                            return strUuidCache;
                        }
                    } else {
                        //外部存储SD卡
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        String strUuidSd = (String) PrefStore.get(context, "SDCardSUUID", ""); //取SharedPreferences缓存值
                        Log.d("DnObtainSuuidUtils", "App content:");
                        if (TextUtils.isEmpty(strUuidSd)) {
                            //读取SD卡缓存值
                            strUuidSd = readUuidFile(path);
                            //添加到缓存
                            if (!TextUtils.isEmpty(strUuidSd)) {
                                PrefStore.put(context, "SDCardSUUID", strUuidSd);
                            }
                        }
                        //外部存储缓存是否值为空，不为空 返回UUID值
                        if (!TextUtils.isEmpty(strUuidSd)) {
                            Log.d("DnObtainSuuidUtils", "6.0以上SD卡中有UUID的值：" + strUuidSd);
                            String strUuidSdCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidSdCache)) {
                                //上报缓存中的suuid
                                reportSuuid(context, strUuidSdCache);
                            }
                            return strUuidSd;
                        } else {
                            //没有就取缓存值
                            String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidCache)) {
                                Log.d("DnObtainSuuidUtils", "6.0以上缓存中有UUID的值：" + strUuidCache);
                                //添加到外部存储，path路径
                                writeUuidFile(path, strUuidCache);
                                return strUuidCache;
                            }
                        }
                    }
                } else {
                    //判断SD卡是否挂载且不可移除
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || Environment.isExternalStorageRemovable()) {
                        Log.d("DnObtainSuuidUtils", "App 6.0以下没有SD卡！");
                        //读取内部SharedPreferences 缓存数据
                        String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                        if (!TextUtils.isEmpty(strUuidCache)) {
                            Log.d("DnObtainSuuidUtils", "App 6.0以下读取缓存path内容:" + strUuidCache);
                            return strUuidCache;
                        }
                    } else {
                        //外部存储SD卡
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";
                        //读取SharedPreferences缓存中的UUID值
                        String strUuidSd = (String) PrefStore.get(context, "SDCardSUUID", "");
                        if (TextUtils.isEmpty(strUuidSd)) {
                            strUuidSd = readUuidFile(path);
                            //获取完，添加到缓存
                            if (!TextUtils.isEmpty(strUuidSd)) {
                                PrefStore.put(context, "SDCardSUUID", strUuidSd);
                            }
                        }


                        //外部存储缓存是否值为空，不为空 返回UUID值
                        if (!TextUtils.isEmpty(strUuidSd)) {
                            Log.d("DnObtainSuuidUtils", "SD卡中有UUID的值：" + strUuidSd);
                            String strUuidSdCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidSdCache)) {
                                //上报缓存中的suuid
                                reportSuuid(context, strUuidSdCache);
                            }
                            return strUuidSd;
                        } else {
                            Log.d("DnObtainSuuidUtils", "SD卡中没有UUID的值");
                            //没有就取缓存值
                            String strUuidCache = (String) PrefStore.get(context, "MyUUID", "");
                            if (!TextUtils.isEmpty(strUuidCache)) {
                                Log.d("DnObtainSuuidUtils", "缓存中有UUID的值：" + strUuidCache);
                                //添加到外部存储，path路径
                                writeUuidFile(path, strUuidCache);
                                return strUuidCache;
                            }
                        }

                    }
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Also reached when a branch finds nothing in its stores; getUuid treats "" as a signal to
        // generate a new value.
        return "";
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialisation ensures
     * it is created only once.
     */
    private static class InstanceHolder {
        private static final UuidManager INSTANCE = new UuidManager();
    }

}
