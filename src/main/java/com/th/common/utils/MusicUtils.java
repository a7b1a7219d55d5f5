package com.th.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.th.common.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Music Utils
 */
public class MusicUtils {

  /**
   * 音频文件最小大小
   */
  private static final long FILTER_SIZE = 1024 * 5;
  /**
   * 音频文件最小时长
   */
  private static final long FILTER_DURATION = 1000 * 10;
  /**
   * 查询条件：文件大小与时长的下限，?由selectionArgs依次代替
   */
  public static final String SELECTION_FILTER = MediaStore.Audio.Media.SIZE + " >= ? AND " +
      MediaStore.Audio.Media.DURATION + " >= ?";

  /**
   * 取得专辑封面Uri
   *
   * @param albumId albumId
   * @return album cover uri
   */
  public static Uri getAlbumArtUri(long albumId) {
    // The album id becomes the last path segment of the album art content URI. For example, album
    // id 12 gives ".../audio/albumart/12".
    return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
  }

  /**
   * 系统均衡器是否可用
   *
   * @param context 上下文
   * @return 是否可用
   */
  public static boolean isEqualizerAvailable(Context context) {
    // The equalizer counts as available when at least one activity can handle the audio effect
    // control panel intent.
    Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
    return isIntentResolvable(context, intent);
  }

  /**
   * 可以通过给定的Intent找到一个Activity
   *
   * @param context 上下文
   * @param intent  intent
   * @return 是否可以
   */
  public static boolean isIntentResolvable(Context context, Intent intent) {
    // resolveActivity returns null when no activity matches, so a non-null result means the intent
    // can be started.
    ResolveInfo info = context.getPackageManager()
        .resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER);
    return null != info;
  }

  /**
   * 查询本地歌曲
   *
   * @param context 上下文
   * @return 本地歌曲列表
   */
  @NonNull
  public static List<Music> queryLocalMusic(Context context) {
    List<Music> musicList = new ArrayList<>();

    // TITLE_KEY is MediaStore's normalized sort key, so the list is ordered by title key rather
    // than by the raw title text.
    String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
    String[] projection = {
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.IS_MUSIC,//是否为音乐
        MediaStore.Audio.Media.TITLE,//音乐标题
        MediaStore.Audio.Media.ARTIST,//艺术家
        MediaStore.Audio.Media.ALBUM,//专辑
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.DATA,//本地路径
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.DURATION,//时长
    };
    // The selection args fill the placeholders in order: size >= 5120 bytes (1024 * 5) and
    // duration >= 10000 ms (1000 * 10).
    Cursor cursor = context.getContentResolver().query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,//扫描范围
        projection,
        SELECTION_FILTER,
        new String[]{String.valueOf(FILTER_SIZE), String.valueOf(FILTER_DURATION)},
        sortOrder
    );
    // A null cursor gives an empty list, never null, which keeps the @NonNull contract.
    if (cursor == null) {
      return musicList;
    }
    while (cursor.moveToNext()) {
      // 是否为音乐
      int isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
      // 非Flyme系统跳过非音乐文件
      if (!TimeFormatUtils.isFlymeOs() && isMusic == 0) {
        // On Flyme, rows with IS_MUSIC = 0 are kept as long as they pass the size and duration
        // filter. On other systems they are skipped.
        continue;
      }

      long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
      String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
      String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
      String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
      long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
      long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
      String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
      String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
      long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

      // 封装实体
      Music music = new Music();
      music.setSongId(id);
      // Type 0 marks a local track. BitmapCache then keys its cover by album id and decodes it
      // from album art.
      music.setType(0);
      music.setTitle(title);
      music.setArtist(artist);
      music.setAlbum(album);
      music.setAlbumId(albumId);
      music.setDuration(duration);
      music.setPath(path);
      music.setFileName(fileName);
      music.setFileSize(fileSize);

      //加载专辑封面
      BitmapCache.getInstance().getThumbBitmap(music);
      // The thumbnail call above only fills the cache and its result is dropped, so every track's
      // cover is decoded here on the calling thread.
      musicList.add(music);
    }
    cursor.close();
    return musicList;
  }
}
