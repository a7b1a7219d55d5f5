package com.th.common.utils;

import android.content.Context;

import com.th.common.storage.AppModelSQLDao;
import com.th.common.storage.AssistantChatBeanDao;
import com.th.common.storage.BlueEquiDao;
import com.th.common.storage.CharBeanDao;
import com.th.common.storage.CurtainsDiyAnimBeanDao;
import com.th.common.storage.CurtainsDiyBeanDao;
import com.th.common.storage.CurtainsTextBeanDao;
import com.th.common.storage.CurtainsTextHistoryBeanDao;
import com.th.common.storage.DaoMaster;
import com.th.common.storage.DeviceListBeanDao;
import com.th.common.storage.DiyAddModeDataDao;
import com.th.common.storage.DiyListQoListBeanDao;
import com.th.common.storage.EquipeGroupBeanDao;
import com.th.common.storage.GalleryClassDao;
import com.th.common.storage.GalleryInfoDao;
import com.th.common.storage.ModelCurtainDao;
import com.th.common.storage.ModelItemDao;
import com.th.common.storage.ModelListQoListBeanDao;
import com.th.common.storage.ModelTabDao;
import com.th.common.storage.MusicListBeanDao;
import com.th.common.storage.NewClassicBeanDao;
import com.th.common.storage.PatLightBeanDao;
import com.th.common.storage.PhoneListBeanDao;
import com.th.common.storage.QCColorBeanDao;
import com.th.common.storage.QCDIYBeanDao;
import com.th.common.storage.QCSceneColorBeanDao;
import com.th.common.storage.RhythmCurtainDao;
import com.th.common.storage.SavedWifiInfoDao;
import com.th.common.storage.SceneColorBeanDao;
import com.th.common.storage.SegmentBeanDao;
import com.th.common.storage.SortDeviceBeanDao;
import com.th.common.storage.UserBeanDao;

import org.greenrobot.greendao.database.Database;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

/**
 * 数据库辅助类
 */

public class DatabaseHelper extends DaoMaster.OpenHelper {

  /**
   * The name is the database file name passed to the greenDAO open helper.
   */
  public DatabaseHelper(Context context, String name) {
    super(context, name);
  }

  @Override
  public void onUpgrade(Database db, int oldVersion, int newVersion) {
    // The DAO classes listed below are the entities handed to the migration. A new greenDAO entity
    // needs its DAO added here so the migration receives it.
    MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
      @Override
      public void onCreateAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists set, greenDAO emits CREATE TABLE IF NOT EXISTS, so tables that already
        // exist are left alone.
        DaoMaster.createAllTables(db, ifNotExists);
      }

      @Override
      public void onDropAllTables(Database db, boolean ifExists) {
        // With ifExists set, greenDAO uses DROP TABLE IF EXISTS, so missing tables do not cause an
        // error.
        DaoMaster.dropAllTables(db, ifExists);
      }
    }, BlueEquiDao.class,
        AppModelSQLDao.class,
        DeviceListBeanDao.class,
        DiyListQoListBeanDao.class,
        ModelListQoListBeanDao.class,
        MusicListBeanDao.class,
        PhoneListBeanDao.class,
        DiyAddModeDataDao.class,
        EquipeGroupBeanDao.class,
        QCColorBeanDao.class,
        QCSceneColorBeanDao.class,
        UserBeanDao.class,
        ModelTabDao.class,
        ModelItemDao.class,
        NewClassicBeanDao.class,
        SegmentBeanDao.class,
        AssistantChatBeanDao.class,
        SceneColorBeanDao.class,
        CurtainsDiyBeanDao.class,
        CurtainsTextBeanDao.class,
        CurtainsTextHistoryBeanDao.class,
        GalleryClassDao.class,
        GalleryInfoDao.class,
        CharBeanDao.class,
        RhythmCurtainDao.class,
        ModelCurtainDao.class,
        CurtainsDiyAnimBeanDao.class,
        QCDIYBeanDao.class,
        SortDeviceBeanDao.class,
        SavedWifiInfoDao.class,
        PatLightBeanDao.class);
  }
}
