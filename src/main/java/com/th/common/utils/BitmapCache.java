package com.th.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.th.common.R;
import com.th.common.bean.Music;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 专辑封面Bitmap缓存工具类
 */
public class BitmapCache {
  public static final int DEFAULT_SIZE = 500;
  /**
   * Tracks with no usable cache key share the default cover, stored under this key in each type's
   * cache.
   */
  public static final String NULL_KEY = "null";
  /**
   * 各类型的缓存
   */
  public Map<BitmapType, LruCache<String, Bitmap>> caches;
  public Context context;

  /**
   * Set once from the screen width when the instance is built. setRoundSize changes it and clears
   * the round cache.
   */
  public int roundSize = ScreenUtil.getScreenWidth() / 2;

  /**
   * init must run before any load, because caches and context stay null until then.
   */
  public static BitmapCache getInstance() {
    return BitmapCache.SingletonHolder.getInstance();
  }

  public BitmapCache() {
  }

  /**
   * 初始化
   */
  public void init(Context context) {
    this.context = context.getApplicationContext();

    // Sizes are in KB to match sizeOf. For example, a 256 MB heap is 262144 KB, which gives a
    // 32768 KB thumbnail cache.
    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);//内存大小
    int cacheSize = maxMemory / 8;//缓存大小

    LruCache<String, Bitmap> thumbCache = new LruCache<String, Bitmap>(cacheSize) {
      @Override
      public int sizeOf(String key, Bitmap bitmap) {
        // 在每次存入缓存的时候调用
        return bitmap.getAllocationByteCount() / 1024;
      }
    };

    // These use the default sizeOf of 1, so each holds at most 10 bitmaps regardless of their byte
    // size.
    LruCache<String, Bitmap> roundCache = new LruCache<>(10);
    LruCache<String, Bitmap> blurCache = new LruCache<>(10);

    caches = new HashMap<>(3);
    caches.put(BitmapType.THUMB, thumbCache);
    caches.put(BitmapType.ROUND, roundCache);
    caches.put(BitmapType.BLUR, blurCache);
  }

  public Bitmap getThumbBitmap(Music music) {
    return loadBitmap(music, BitmapType.THUMB);
  }

  public Bitmap getRoundBitmap(Music music) {
    return loadBitmap(music, BitmapType.ROUND);
  }

  public Bitmap getBlurBitmap(Music music) {
    return loadBitmap(music, BitmapType.BLUR);
  }

  /**
   * 缓存封面
   */
  public final Bitmap loadBitmap(Music music, BitmapType type) {
    String key = getCacheKey(music);
    LruCache<String, Bitmap> cache = caches.get(type);
    // An empty key means no cover source, so the default cover is used and cached once per type.
    if (TextUtils.isEmpty(key)) {
      // 从缓存中获取
      Bitmap cover = cache.get(NULL_KEY);
      // 如果有缓存，直接返回
      if (cover != null) {
        return cover;
      }
      // 否则，创建默认封面，并加入到缓存中
      cover = createDefaultCover(type);
      cache.put(NULL_KEY, cover);
      return cover;
    }

    // 从缓存中获取
    Bitmap cover = cache.get(key);
    // 如果有缓存，直接返回
    if (cover != null) {
      return cover;
    }
    // 如果没有，进行图片解码
    cover = decodeBitmap(music, type);
    // A failed decode is not cached under the track's key, so it is retried on every call. The
    // fallback passes null and resolves to the shared default cover in one step.
    if (cover != null) {
      // 把解码好的图片加入到缓存
      cache.put(key, cover);
      return cover;
    }
    // 如果解码失败，或文件已经不存在，加载默认封面
    return loadBitmap(null, type);
  }

  /**
   * 得到封面缓存Key
   */
  public final String getCacheKey(Music music) {
    if (music == null) {
      return null;
    } else {
      // Type 0 needs an album id > 0 and type 1 needs a cover path. Any other case gets the
      // default cover.
      if (music.getType() == 0 && music.getAlbumId() > 0) {
        return String.valueOf(music.getAlbumId());
      } else if (music.getType() == 1 && !TextUtils.isEmpty(music.getCoverPath())) {
        return music.getCoverPath();
      } else {
        return null;
      }
    }
  }

  /**
   * 设置圆形图片大小
   */
  public void setRoundSize(int roundSize) {
    // Setting the same size again keeps the existing round covers. Only a real change evicts them.
    if (this.roundSize != roundSize) {
      this.roundSize = roundSize;
      // 清空圆角图片缓存
      caches.get(BitmapType.ROUND).evictAll();
    }
  }

  /**
   * 封面解码
   */
  public final Bitmap decodeBitmap(Music music, BitmapType type) {
    Bitmap bitmap;

    // Any type other than 0 is decoded from the cover path.
    if (music.getType() == 0) {
      bitmap = decodeAlbumArt(music.getAlbumId());
    } else {
      bitmap = decodeFile(music.getCoverPath());
    }

    switch (type) {
      case THUMB:
        break;
      case ROUND: {
        // Round covers are scaled to a roundSize square before the circle crop. Thumbnails are
        // kept as decoded.
        bitmap = ImageUtils.scale(bitmap, roundSize, roundSize);
        bitmap = ImageUtils.toCircle(bitmap);
        break;
      }
      case BLUR:
        bitmap = ImageUtils.blur(bitmap);
        break;
      default:
        break;
    }

    return bitmap;
  }

  /**
   * 从文件中解码图片
   */
  public final Bitmap decodeFile(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // RGB_565 uses 2 bytes per pixel and drops alpha.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    return BitmapFactory.decodeFile(path, options);
  }

  /**
   * 从专辑封面中解码图片
   */
  public final Bitmap decodeAlbumArt(long albumId) {
    Bitmap bitmap;
    ContentResolver resolver = context.getContentResolver();
    Uri uri = MusicUtils.getAlbumArtUri(albumId);
    InputStream is;
    // Missing album art throws FileNotFoundException here. The null result then leads to the
    // default cover.
    try {
      is = resolver.openInputStream(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    try {
      bitmap = BitmapFactory.decodeStream(is, null, options);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignored) {
        }
      }
    }
    return bitmap;
  }

  /**
   * 创建默认封面
   */
  public final Bitmap createDefaultCover(BitmapType type) {
    Bitmap bitmap;
    switch (type) {
      case ROUND:
      case THUMB:
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_cover);
        break;
      case BLUR:
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_cover);
        break;
      default:
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_cover);
        break;
    }
    return bitmap;
  }

  /**
   * Bitmap类型
   */
  public enum BitmapType {
    THUMB,// 普通类型
    ROUND,// 圆形类型
    BLUR;// 模糊类型

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static BitmapType[] allTypes() {
      return new BitmapType[]{THUMB, ROUND, BLUR};
    }
  }

  public static class SingletonHolder {
    public static BitmapCache INSTANCE = new BitmapCache();

    public static BitmapCache getInstance() {
      return SingletonHolder.INSTANCE;
    }
  }
}
