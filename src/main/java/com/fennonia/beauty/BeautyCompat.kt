/*
 * Sets up the beauty effect and stores its user settings. init builds the default face-beauty
 * object, pairs each named effect key with a setter and a getter bound to that object by index,
 * and then installs the object on the FURenderKit renderer. Separately, a private
 * SharedPreferences file stores string and float values by key. filterName and filterIntensity are
 * typed properties over that file and fall back to defaults when nothing is stored. One instance
 * is shared through a double-checked lazy getInstance.
 */
package com.fennonia.beauty

import android.content.Context
import android.content.SharedPreferences
import app.beauty.GetterMap
import app.beauty.SetterMap
import app.beauty.FaceBeautyGetter
import app.beauty.FaceBeautySetter
import com.common.base.common.base.App
import com.faceunity.core.faceunity.FURenderKit
import com.fennonia.beauty.source.FaceBeautySource

/**
 * 美颜
 * */
class BeautyCompat {

    /**
     * Opened when the instance is built, so App.getInstance() must already return an application
     * object, or the !! throws inside getInstance.
     */
    private val sharedPreferences: SharedPreferences =
        App.getInstance()!!.getSharedPreferences(DATA, Context.MODE_PRIVATE)

    fun init() {
        val fuRenderKit = FURenderKit.getInstance()

        // Every setter and getter below is bound to this same object, and it is also the one
        // handed to the renderer at the end of init.
        val faceBeauty = FaceBeautySource.getDefaultFaceBeauty()
        // There are 27 keys covering indices 0 through 26, each index used once; the getter map
        // repeats every key with the same index (blur_level is 2 in both), so a change to one map
        // must be made in the other as well.
        val map = SetterMap().also {
            it["color_level"] =
                FaceBeautySetter(faceBeauty, 0)//美肤滤镜强度
            it["blur_level"] =
                FaceBeautySetter(faceBeauty, 2)//磨皮
            it["red_level"] =
                FaceBeautySetter(faceBeauty, 10)//红润
            it["sharpen"] = FaceBeautySetter(faceBeauty, 12)//锐化
            it["eye_bright"] =
                FaceBeautySetter(faceBeauty, 13)//亮眼

            it["tooth_whiten"] =
                FaceBeautySetter(faceBeauty, 14)//美牙（美齿）
            it["remove_pouch_strength"] =
                FaceBeautySetter(faceBeauty, 15)//去眼袋
            it["remove_nasolabial_folds_strength"] =
                FaceBeautySetter(faceBeauty, 16)//去法令纹
            it["face_shape_level"] =
                FaceBeautySetter(faceBeauty, 26)//美型-程度
            it["cheek_thinning"] =
                FaceBeautySetter(faceBeauty, 17)//瘦脸
            it["cheek_v"] =
                FaceBeautySetter(faceBeauty, 11)//V脸
            it["cheek_narrow"] =
                FaceBeautySetter(faceBeauty, 18)//窄脸
            it["cheek_small"] =
                FaceBeautySetter(faceBeauty, 19)//小脸
            it["intensity_cheekbones"] =
                FaceBeautySetter(
                    faceBeauty,
                    20
                )//去颧骨（瘦颧骨）
            it["intensity_lower_jaw"] =
                FaceBeautySetter(faceBeauty, 21)//削下颌（瘦下颌）

            it["eye_enlarging"] =
                FaceBeautySetter(faceBeauty, 22)//大眼
            it["intensity_eye_circle"] =
                FaceBeautySetter(faceBeauty, 23)
            it["intensity_chin"] =
                FaceBeautySetter(faceBeauty, 24)//下巴
            it["intensity_forehead"] =
                FaceBeautySetter(faceBeauty, 25)//额头

            it["intensity_nose"] =
                FaceBeautySetter(faceBeauty, 1)//鼻子
            it["intensity_mouth"] =
                FaceBeautySetter(faceBeauty, 3)//嘴型
            it["intensity_canthus"] =
                FaceBeautySetter(faceBeauty, 4)//开眼角
            it["intensity_eye_space"] =
                FaceBeautySetter(faceBeauty, 5)//眼睛间距
            it["intensity_eye_rotate"] =
                FaceBeautySetter(faceBeauty, 6)//眼睛角度
            it["intensity_long_nose"] =
                FaceBeautySetter(faceBeauty, 7)//长鼻
            it["intensity_philtrum"] =
                FaceBeautySetter(faceBeauty, 8)//縮人中
            it["intensity_smile"] =
                FaceBeautySetter(faceBeauty, 9)//微笑嘴角
        }
        // The getter map mirrors the setter map key for key and index for index.
        val valueMap = GetterMap().also {
            it["color_level"] =
                FaceBeautyGetter(faceBeauty, 0)//美肤滤镜强度
            it["blur_level"] =
                FaceBeautyGetter(faceBeauty, 2)//磨皮
            it["red_level"] =
                FaceBeautyGetter(faceBeauty, 10)//红润
            it["sharpen"] = FaceBeautyGetter(faceBeauty, 12)//锐化
            it["eye_bright"] =
                FaceBeautyGetter(faceBeauty, 13)//亮眼

            it["tooth_whiten"] =
                FaceBeautyGetter(faceBeauty, 14)//美牙（美齿）
            it["remove_pouch_strength"] =
                FaceBeautyGetter(faceBeauty, 15)//去眼袋
            it["remove_nasolabial_folds_strength"] =
                FaceBeautyGetter(faceBeauty, 16)//去法令纹
            it["face_shape_level"] =
                FaceBeautyGetter(faceBeauty, 26)//美型-程度
            it["cheek_thinning"] =
                FaceBeautyGetter(faceBeauty, 17)//瘦脸
            it["cheek_v"] =
                FaceBeautyGetter(faceBeauty, 11)//V脸
            it["cheek_narrow"] =
                FaceBeautyGetter(faceBeauty, 18)//窄脸
            it["cheek_small"] =
                FaceBeautyGetter(faceBeauty, 19)//小脸
            it["intensity_cheekbones"] =
                FaceBeautyGetter(
                    faceBeauty,
                    20
                )//去颧骨（瘦颧骨）
            it["intensity_lower_jaw"] =
                FaceBeautyGetter(faceBeauty, 21)//削下颌（瘦下颌）

            it["eye_enlarging"] =
                FaceBeautyGetter(faceBeauty, 22)//大眼
            it["intensity_eye_circle"] =
                FaceBeautyGetter(faceBeauty, 23)
            it["intensity_chin"] =
                FaceBeautyGetter(faceBeauty, 24)//下巴
            it["intensity_forehead"] =
                FaceBeautyGetter(faceBeauty, 25)//额头

            it["intensity_nose"] =
                FaceBeautyGetter(faceBeauty, 1)//鼻子
            it["intensity_mouth"] =
                FaceBeautyGetter(faceBeauty, 3)//嘴型
            it["intensity_canthus"] =
                FaceBeautyGetter(faceBeauty, 4)//开眼角
            it["intensity_eye_space"] =
                FaceBeautyGetter(faceBeauty, 5)//眼睛间距
            it["intensity_eye_rotate"] =
                FaceBeautyGetter(faceBeauty, 6)//眼睛角度
            it["intensity_long_nose"] =
                FaceBeautyGetter(faceBeauty, 7)//长鼻
            it["intensity_philtrum"] =
                FaceBeautyGetter(faceBeauty, 8)//縮人中
            it["intensity_smile"] =
                FaceBeautyGetter(faceBeauty, 9)//微笑嘴角
        }

        // Until init runs, the renderer receives no beauty object from this class.
        FURenderKit.getInstance().faceBeauty = faceBeauty//将美颜保存在渲染器中
    }

    /**
     * 设置数据
     * @param key: key
     * @param value: value
     */
    private fun saveData(key: String?, value: String?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getData already sees the new value.
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * 获取数据
     * @param key: key
     * @return String?
     */
    @JvmOverloads
    fun getData(key: String?, defaultValue: String? = ""): String? {
        // Returns defaultValue only when the key is absent. @JvmOverloads also gives Java callers
        // a one-argument form.
        return sharedPreferences.getString(key, defaultValue)
    }

    /**
     * 设置强度数据
     * @param key: key
     * @param intensity: intensity
     */
    fun setIntensity(key: String?, intensity: Float) {
        // Floats share the same preference file as strings, so one key must not serve both types,
        // because reading it with the other type throws ClassCastException.
        sharedPreferences.edit().putFloat(key, intensity).apply()
    }

    /**
     * 获取强度数据
     * @param key: key
     * @return Float
     */
    @JvmOverloads
    fun getIntensity(key: String?, defaultIntensity: Float = 0F): Float {
        // On a fresh file, getIntensity("x") returns 0.0 because the default applies.
        return sharedPreferences.getFloat(key, defaultIntensity)
    }

    // 滤镜
    var filterName: String?
        get() = getData(FILTER, "ziran1")
        set(filter) {
            // Saving null removes the FILTER entry, so later reads return the getter's default
            // name again.
            saveData(FILTER, filter)
        }

    // 滤镜程度
    var filterIntensity: Float
        get() = getIntensity(FILTER_INTENSITY, .4f)
        set(intensity) {
            // Until the first set, reading gives 0.4; after filterIntensity = 0.7f, later reads
            // give 0.7.
            setIntensity(FILTER_INTENSITY, intensity)
        }

    companion object {
        private const val FILTER = "filter"
        private const val FILTER_INTENSITY = "filter_intensity"
        /**
         * Name of the private preference file that holds every value this class saves.
         */
        private const val DATA = "data_beauty"

        /**
         * Volatile, so a thread that reads outside the lock sees a fully built instance once
         * another thread has assigned it.
         */
        @Volatile
        private var instance: BeautyCompat? = null

        fun getInstance(): BeautyCompat? {
            // The outer check skips locking once the instance exists. The inner check, inside the
            // lock, stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized(BeautyCompat::class.java) {
                    if (instance == null) {
                        instance = BeautyCompat()
                    }
                }
            }
            return instance
        }
    }

}
