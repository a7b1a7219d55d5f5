/*
 * Holds one greenDAO session over a single Database. For each of the 34 entity tables it keeps a
 * per-session DaoConfig and the DAO built on it, and registers each DAO under its entity class.
 * The constructor works in three fixed passes: copy and scope every config, build every DAO from
 * its config, then register every DAO. Each pass needs the results of the one before. After
 * construction the fields are final and only read, except that clear() empties the cached entities
 * held in each config's identity scope. Callers reach tables through the typed getters, or through
 * the session-level methods of AbstractDaoSession, which look up a DAO by entity class.
 */
package com.th.common.storage;

import com.th.common.bean.AppModelSQL;
import com.th.common.bean.AssistantChatBean;
import com.th.common.bean.BlueEqui;
import com.th.common.bean.CharBean;
import com.th.common.bean.CurtainsDiyAnimBean;
import com.th.common.bean.CurtainsDiyBean;
import com.th.common.bean.CurtainsTextBean;
import com.th.common.bean.CurtainsTextHistoryBean;
import com.th.common.bean.DeviceListBean;
import com.th.common.bean.DiyAddModeData;
import com.th.common.bean.DiyListQoListBean;
import com.th.common.bean.EquipeGroupBean;
import com.th.common.bean.GalleryClass;
import com.th.common.bean.GalleryInfo;
import com.th.common.bean.ModelCurtain;
import com.th.common.bean.ModelItem;
import com.th.common.bean.ModelListQoListBean;
import com.th.common.bean.ModelTab;
import com.th.common.bean.Music;
import com.th.common.bean.MusicListBean;
import com.th.common.bean.NewClassicBean;
import com.th.common.bean.PatLightBean;
import com.th.common.bean.PhoneListBean;
import com.th.common.bean.QCColorBean;
import com.th.common.bean.QCDIYBean;
import com.th.common.bean.QCMode;
import com.th.common.bean.QCModeClass;
import com.th.common.bean.QCSceneColorBean;
import com.th.common.bean.RhythmCurtain;
import com.th.common.bean.SavedWifiInfo;
import com.th.common.bean.SceneColorBean;
import com.th.common.bean.SegmentBean;
import com.th.common.bean.SortDeviceBean;
import com.th.common.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * AbstractDaoSession's generic entity operations (insert, update, delete, load by entity class)
 * dispatch through the class-to-DAO map that registerDao fills in the constructor. An entity class
 * left unregistered there cannot be handled by those generic calls.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DaoConfig per entity, each a private copy of the entry in the shared config map. The
     * copy, not the map entry, carries this session's identity scope, so entities cached here are
     * not seen by another session built from the same map.
     */
    private final DaoConfig appModelSQLDaoConfig;
    private final DaoConfig assistantChatBeanDaoConfig;
    private final DaoConfig blueEquiDaoConfig;
    private final DaoConfig charBeanDaoConfig;
    private final DaoConfig curtainsDiyAnimBeanDaoConfig;
    private final DaoConfig curtainsDiyBeanDaoConfig;
    private final DaoConfig curtainsTextBeanDaoConfig;
    private final DaoConfig curtainsTextHistoryBeanDaoConfig;
    private final DaoConfig deviceListBeanDaoConfig;
    private final DaoConfig diyAddModeDataDaoConfig;
    private final DaoConfig diyListQoListBeanDaoConfig;
    private final DaoConfig equipeGroupBeanDaoConfig;
    private final DaoConfig galleryClassDaoConfig;
    private final DaoConfig galleryInfoDaoConfig;
    private final DaoConfig modelCurtainDaoConfig;
    private final DaoConfig modelItemDaoConfig;
    private final DaoConfig modelListQoListBeanDaoConfig;
    private final DaoConfig modelTabDaoConfig;
    private final DaoConfig musicDaoConfig;
    private final DaoConfig musicListBeanDaoConfig;
    private final DaoConfig newClassicBeanDaoConfig;
    private final DaoConfig patLightBeanDaoConfig;
    private final DaoConfig phoneListBeanDaoConfig;
    private final DaoConfig qCColorBeanDaoConfig;
    private final DaoConfig qCDIYBeanDaoConfig;
    private final DaoConfig qCModeDaoConfig;
    private final DaoConfig qCModeClassDaoConfig;
    private final DaoConfig qCSceneColorBeanDaoConfig;
    private final DaoConfig rhythmCurtainDaoConfig;
    private final DaoConfig savedWifiInfoDaoConfig;
    private final DaoConfig sceneColorBeanDaoConfig;
    private final DaoConfig segmentBeanDaoConfig;
    private final DaoConfig sortDeviceBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    /**
     * One DAO per entity, each built on the matching config above and given this session. All 34
     * therefore share the same Database and the same identity scope type.
     */
    private final AppModelSQLDao appModelSQLDao;
    private final AssistantChatBeanDao assistantChatBeanDao;
    private final BlueEquiDao blueEquiDao;
    private final CharBeanDao charBeanDao;
    private final CurtainsDiyAnimBeanDao curtainsDiyAnimBeanDao;
    private final CurtainsDiyBeanDao curtainsDiyBeanDao;
    private final CurtainsTextBeanDao curtainsTextBeanDao;
    private final CurtainsTextHistoryBeanDao curtainsTextHistoryBeanDao;
    private final DeviceListBeanDao deviceListBeanDao;
    private final DiyAddModeDataDao diyAddModeDataDao;
    private final DiyListQoListBeanDao diyListQoListBeanDao;
    private final EquipeGroupBeanDao equipeGroupBeanDao;
    private final GalleryClassDao galleryClassDao;
    private final GalleryInfoDao galleryInfoDao;
    private final ModelCurtainDao modelCurtainDao;
    private final ModelItemDao modelItemDao;
    private final ModelListQoListBeanDao modelListQoListBeanDao;
    private final ModelTabDao modelTabDao;
    private final MusicDao musicDao;
    private final MusicListBeanDao musicListBeanDao;
    private final NewClassicBeanDao newClassicBeanDao;
    private final PatLightBeanDao patLightBeanDao;
    private final PhoneListBeanDao phoneListBeanDao;
    private final QCColorBeanDao qCColorBeanDao;
    private final QCDIYBeanDao qCDIYBeanDao;
    private final QCModeDao qCModeDao;
    private final QCModeClassDao qCModeClassDao;
    private final QCSceneColorBeanDao qCSceneColorBeanDao;
    private final RhythmCurtainDao rhythmCurtainDao;
    private final SavedWifiInfoDao savedWifiInfoDao;
    private final SceneColorBeanDao sceneColorBeanDao;
    private final SegmentBeanDao segmentBeanDao;
    private final SortDeviceBeanDao sortDeviceBeanDao;
    private final UserBeanDao userBeanDao;

    /**
     * The map must hold an entry for every one of the 34 DAO classes named below. Map.get returns
     * null for a missing class, and the clone() call that follows would then throw
     * NullPointerException partway through construction. The type argument sets the identity
     * scope: with IdentityScopeType.None greenDAO keeps no entity cache, while Session caches
     * loaded entities by key for the life of this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to the base session first, so its generic methods work against the
        // same database the DAOs built below use.
        super(db);

        // clone() gives this session its own config, so initIdentityScope on the next line changes
        // only this copy and not the map entry that later sessions will also copy.
        appModelSQLDaoConfig = daoConfigMap.get(AppModelSQLDao.class).clone();
        // Must run before the DAO is constructed, because the DAO takes its identity scope from
        // the config it is given. The same clone-then-scope pair repeats for every entity below.
        appModelSQLDaoConfig.initIdentityScope(type);

        assistantChatBeanDaoConfig = daoConfigMap.get(AssistantChatBeanDao.class).clone();
        assistantChatBeanDaoConfig.initIdentityScope(type);

        blueEquiDaoConfig = daoConfigMap.get(BlueEquiDao.class).clone();
        blueEquiDaoConfig.initIdentityScope(type);

        charBeanDaoConfig = daoConfigMap.get(CharBeanDao.class).clone();
        charBeanDaoConfig.initIdentityScope(type);

        curtainsDiyAnimBeanDaoConfig = daoConfigMap.get(CurtainsDiyAnimBeanDao.class).clone();
        curtainsDiyAnimBeanDaoConfig.initIdentityScope(type);

        curtainsDiyBeanDaoConfig = daoConfigMap.get(CurtainsDiyBeanDao.class).clone();
        curtainsDiyBeanDaoConfig.initIdentityScope(type);

        curtainsTextBeanDaoConfig = daoConfigMap.get(CurtainsTextBeanDao.class).clone();
        curtainsTextBeanDaoConfig.initIdentityScope(type);

        // Every pair reads its map entry by the DAO class, not the entity class; the entity class
        // is used only later as the registerDao key.
        curtainsTextHistoryBeanDaoConfig = daoConfigMap.get(CurtainsTextHistoryBeanDao.class).clone();
        curtainsTextHistoryBeanDaoConfig.initIdentityScope(type);

        deviceListBeanDaoConfig = daoConfigMap.get(DeviceListBeanDao.class).clone();
        deviceListBeanDaoConfig.initIdentityScope(type);

        diyAddModeDataDaoConfig = daoConfigMap.get(DiyAddModeDataDao.class).clone();
        diyAddModeDataDaoConfig.initIdentityScope(type);

        diyListQoListBeanDaoConfig = daoConfigMap.get(DiyListQoListBeanDao.class).clone();
        diyListQoListBeanDaoConfig.initIdentityScope(type);

        equipeGroupBeanDaoConfig = daoConfigMap.get(EquipeGroupBeanDao.class).clone();
        equipeGroupBeanDaoConfig.initIdentityScope(type);

        galleryClassDaoConfig = daoConfigMap.get(GalleryClassDao.class).clone();
        galleryClassDaoConfig.initIdentityScope(type);

        galleryInfoDaoConfig = daoConfigMap.get(GalleryInfoDao.class).clone();
        galleryInfoDaoConfig.initIdentityScope(type);

        modelCurtainDaoConfig = daoConfigMap.get(ModelCurtainDao.class).clone();
        modelCurtainDaoConfig.initIdentityScope(type);

        modelItemDaoConfig = daoConfigMap.get(ModelItemDao.class).clone();
        modelItemDaoConfig.initIdentityScope(type);

        modelListQoListBeanDaoConfig = daoConfigMap.get(ModelListQoListBeanDao.class).clone();
        modelListQoListBeanDaoConfig.initIdentityScope(type);

        modelTabDaoConfig = daoConfigMap.get(ModelTabDao.class).clone();
        modelTabDaoConfig.initIdentityScope(type);

        musicDaoConfig = daoConfigMap.get(MusicDao.class).clone();
        musicDaoConfig.initIdentityScope(type);

        musicListBeanDaoConfig = daoConfigMap.get(MusicListBeanDao.class).clone();
        musicListBeanDaoConfig.initIdentityScope(type);

        newClassicBeanDaoConfig = daoConfigMap.get(NewClassicBeanDao.class).clone();
        newClassicBeanDaoConfig.initIdentityScope(type);

        patLightBeanDaoConfig = daoConfigMap.get(PatLightBeanDao.class).clone();
        patLightBeanDaoConfig.initIdentityScope(type);

        phoneListBeanDaoConfig = daoConfigMap.get(PhoneListBeanDao.class).clone();
        phoneListBeanDaoConfig.initIdentityScope(type);

        qCColorBeanDaoConfig = daoConfigMap.get(QCColorBeanDao.class).clone();
        qCColorBeanDaoConfig.initIdentityScope(type);

        qCDIYBeanDaoConfig = daoConfigMap.get(QCDIYBeanDao.class).clone();
        qCDIYBeanDaoConfig.initIdentityScope(type);

        qCModeDaoConfig = daoConfigMap.get(QCModeDao.class).clone();
        qCModeDaoConfig.initIdentityScope(type);

        qCModeClassDaoConfig = daoConfigMap.get(QCModeClassDao.class).clone();
        qCModeClassDaoConfig.initIdentityScope(type);

        qCSceneColorBeanDaoConfig = daoConfigMap.get(QCSceneColorBeanDao.class).clone();
        qCSceneColorBeanDaoConfig.initIdentityScope(type);

        rhythmCurtainDaoConfig = daoConfigMap.get(RhythmCurtainDao.class).clone();
        rhythmCurtainDaoConfig.initIdentityScope(type);

        savedWifiInfoDaoConfig = daoConfigMap.get(SavedWifiInfoDao.class).clone();
        savedWifiInfoDaoConfig.initIdentityScope(type);

        sceneColorBeanDaoConfig = daoConfigMap.get(SceneColorBeanDao.class).clone();
        sceneColorBeanDaoConfig.initIdentityScope(type);

        segmentBeanDaoConfig = daoConfigMap.get(SegmentBeanDao.class).clone();
        segmentBeanDaoConfig.initIdentityScope(type);

        sortDeviceBeanDaoConfig = daoConfigMap.get(SortDeviceBeanDao.class).clone();
        sortDeviceBeanDaoConfig.initIdentityScope(type);

        // Last of the 34 config pairs. A new entity needs a pair here, a config field, a DAO field
        // and construction, a registerDao call, a clear line and a getter. If any of these is
        // missing, that part of the session leaves the entity out.
        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and scoped. Passing this gives
        // each DAO a reference back to the session that owns it.
        appModelSQLDao = new AppModelSQLDao(appModelSQLDaoConfig, this);
        assistantChatBeanDao = new AssistantChatBeanDao(assistantChatBeanDaoConfig, this);
        blueEquiDao = new BlueEquiDao(blueEquiDaoConfig, this);
        charBeanDao = new CharBeanDao(charBeanDaoConfig, this);
        curtainsDiyAnimBeanDao = new CurtainsDiyAnimBeanDao(curtainsDiyAnimBeanDaoConfig, this);
        curtainsDiyBeanDao = new CurtainsDiyBeanDao(curtainsDiyBeanDaoConfig, this);
        curtainsTextBeanDao = new CurtainsTextBeanDao(curtainsTextBeanDaoConfig, this);
        curtainsTextHistoryBeanDao = new CurtainsTextHistoryBeanDao(curtainsTextHistoryBeanDaoConfig, this);
        deviceListBeanDao = new DeviceListBeanDao(deviceListBeanDaoConfig, this);
        diyAddModeDataDao = new DiyAddModeDataDao(diyAddModeDataDaoConfig, this);
        diyListQoListBeanDao = new DiyListQoListBeanDao(diyListQoListBeanDaoConfig, this);
        equipeGroupBeanDao = new EquipeGroupBeanDao(equipeGroupBeanDaoConfig, this);
        galleryClassDao = new GalleryClassDao(galleryClassDaoConfig, this);
        galleryInfoDao = new GalleryInfoDao(galleryInfoDaoConfig, this);
        modelCurtainDao = new ModelCurtainDao(modelCurtainDaoConfig, this);
        modelItemDao = new ModelItemDao(modelItemDaoConfig, this);
        modelListQoListBeanDao = new ModelListQoListBeanDao(modelListQoListBeanDaoConfig, this);
        modelTabDao = new ModelTabDao(modelTabDaoConfig, this);
        musicDao = new MusicDao(musicDaoConfig, this);
        musicListBeanDao = new MusicListBeanDao(musicListBeanDaoConfig, this);
        newClassicBeanDao = new NewClassicBeanDao(newClassicBeanDaoConfig, this);
        patLightBeanDao = new PatLightBeanDao(patLightBeanDaoConfig, this);
        phoneListBeanDao = new PhoneListBeanDao(phoneListBeanDaoConfig, this);
        qCColorBeanDao = new QCColorBeanDao(qCColorBeanDaoConfig, this);
        qCDIYBeanDao = new QCDIYBeanDao(qCDIYBeanDaoConfig, this);
        qCModeDao = new QCModeDao(qCModeDaoConfig, this);
        qCModeClassDao = new QCModeClassDao(qCModeClassDaoConfig, this);
        qCSceneColorBeanDao = new QCSceneColorBeanDao(qCSceneColorBeanDaoConfig, this);
        rhythmCurtainDao = new RhythmCurtainDao(rhythmCurtainDaoConfig, this);
        savedWifiInfoDao = new SavedWifiInfoDao(savedWifiInfoDaoConfig, this);
        sceneColorBeanDao = new SceneColorBeanDao(sceneColorBeanDaoConfig, this);
        segmentBeanDao = new SegmentBeanDao(segmentBeanDaoConfig, this);
        sortDeviceBeanDao = new SortDeviceBeanDao(sortDeviceBeanDaoConfig, this);
        // The order among these constructions does not matter, since each DAO takes only its own
        // config and this session.
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Maps each entity class to its DAO in the base session, so the key must be the class that
        // DAO stores. For example, an AppModelSQL passed to the session's generic insert is routed
        // to appModelSQLDao through this entry.
        registerDao(AppModelSQL.class, appModelSQLDao);
        registerDao(AssistantChatBean.class, assistantChatBeanDao);
        registerDao(BlueEqui.class, blueEquiDao);
        registerDao(CharBean.class, charBeanDao);
        registerDao(CurtainsDiyAnimBean.class, curtainsDiyAnimBeanDao);
        registerDao(CurtainsDiyBean.class, curtainsDiyBeanDao);
        registerDao(CurtainsTextBean.class, curtainsTextBeanDao);
        registerDao(CurtainsTextHistoryBean.class, curtainsTextHistoryBeanDao);
        registerDao(DeviceListBean.class, deviceListBeanDao);
        registerDao(DiyAddModeData.class, diyAddModeDataDao);
        registerDao(DiyListQoListBean.class, diyListQoListBeanDao);
        registerDao(EquipeGroupBean.class, equipeGroupBeanDao);
        registerDao(GalleryClass.class, galleryClassDao);
        registerDao(GalleryInfo.class, galleryInfoDao);
        registerDao(ModelCurtain.class, modelCurtainDao);
        registerDao(ModelItem.class, modelItemDao);
        registerDao(ModelListQoListBean.class, modelListQoListBeanDao);
        registerDao(ModelTab.class, modelTabDao);
        registerDao(Music.class, musicDao);
        registerDao(MusicListBean.class, musicListBeanDao);
        registerDao(NewClassicBean.class, newClassicBeanDao);
        registerDao(PatLightBean.class, patLightBeanDao);
        registerDao(PhoneListBean.class, phoneListBeanDao);
        registerDao(QCColorBean.class, qCColorBeanDao);
        registerDao(QCDIYBean.class, qCDIYBeanDao);
        registerDao(QCMode.class, qCModeDao);
        registerDao(QCModeClass.class, qCModeClassDao);
        registerDao(QCSceneColorBean.class, qCSceneColorBeanDao);
        registerDao(RhythmCurtain.class, rhythmCurtainDao);
        registerDao(SavedWifiInfo.class, savedWifiInfoDao);
        registerDao(SceneColorBean.class, sceneColorBeanDao);
        registerDao(SegmentBean.class, segmentBeanDao);
        registerDao(SortDeviceBean.class, sortDeviceBeanDao);
        // Registration ends the constructor, so generic session calls work for every entity only
        // once all 34 entries are in place.
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * Empties the identity scope of each of the 34 configs, dropping cached entity instances so
     * later loads build new objects from the database rows. Rows on disk are untouched. Under
     * IdentityScopeType.None a config holds no scope and the call does nothing for it.
     */
    public void clear() {
        // Each call clears only its own config's cache, so the order does not matter. Entity
        // objects already held by callers stay usable, but later loads no longer return those same
        // instances.
        appModelSQLDaoConfig.clearIdentityScope();
        assistantChatBeanDaoConfig.clearIdentityScope();
        blueEquiDaoConfig.clearIdentityScope();
        charBeanDaoConfig.clearIdentityScope();
        curtainsDiyAnimBeanDaoConfig.clearIdentityScope();
        curtainsDiyBeanDaoConfig.clearIdentityScope();
        curtainsTextBeanDaoConfig.clearIdentityScope();
        curtainsTextHistoryBeanDaoConfig.clearIdentityScope();
        deviceListBeanDaoConfig.clearIdentityScope();
        diyAddModeDataDaoConfig.clearIdentityScope();
        diyListQoListBeanDaoConfig.clearIdentityScope();
        equipeGroupBeanDaoConfig.clearIdentityScope();
        galleryClassDaoConfig.clearIdentityScope();
        galleryInfoDaoConfig.clearIdentityScope();
        modelCurtainDaoConfig.clearIdentityScope();
        modelItemDaoConfig.clearIdentityScope();
        modelListQoListBeanDaoConfig.clearIdentityScope();
        modelTabDaoConfig.clearIdentityScope();
        musicDaoConfig.clearIdentityScope();
        musicListBeanDaoConfig.clearIdentityScope();
        newClassicBeanDaoConfig.clearIdentityScope();
        patLightBeanDaoConfig.clearIdentityScope();
        phoneListBeanDaoConfig.clearIdentityScope();
        qCColorBeanDaoConfig.clearIdentityScope();
        qCDIYBeanDaoConfig.clearIdentityScope();
        qCModeDaoConfig.clearIdentityScope();
        qCModeClassDaoConfig.clearIdentityScope();
        qCSceneColorBeanDaoConfig.clearIdentityScope();
        rhythmCurtainDaoConfig.clearIdentityScope();
        savedWifiInfoDaoConfig.clearIdentityScope();
        sceneColorBeanDaoConfig.clearIdentityScope();
        segmentBeanDaoConfig.clearIdentityScope();
        sortDeviceBeanDaoConfig.clearIdentityScope();
        // Clears the last scope. A config added to the session but left out of this method keeps
        // serving cached instances after clear().
        userBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built once in the constructor, so repeated calls yield the same
     * object with the same identity scope.
     */
    public AppModelSQLDao getAppModelSQLDao() {
        return appModelSQLDao;
    }

    public AssistantChatBeanDao getAssistantChatBeanDao() {
        return assistantChatBeanDao;
    }

    public BlueEquiDao getBlueEquiDao() {
        return blueEquiDao;
    }

    public CharBeanDao getCharBeanDao() {
        return charBeanDao;
    }

    public CurtainsDiyAnimBeanDao getCurtainsDiyAnimBeanDao() {
        return curtainsDiyAnimBeanDao;
    }

    public CurtainsDiyBeanDao getCurtainsDiyBeanDao() {
        return curtainsDiyBeanDao;
    }

    public CurtainsTextBeanDao getCurtainsTextBeanDao() {
        return curtainsTextBeanDao;
    }

    public CurtainsTextHistoryBeanDao getCurtainsTextHistoryBeanDao() {
        return curtainsTextHistoryBeanDao;
    }

    /**
     * Like the other DAOs, this one reads and writes through the Database handed to super in the
     * constructor; no getter opens a connection of its own.
     */
    public DeviceListBeanDao getDeviceListBeanDao() {
        return deviceListBeanDao;
    }

    public DiyAddModeDataDao getDiyAddModeDataDao() {
        return diyAddModeDataDao;
    }

    public DiyListQoListBeanDao getDiyListQoListBeanDao() {
        return diyListQoListBeanDao;
    }

    public EquipeGroupBeanDao getEquipeGroupBeanDao() {
        return equipeGroupBeanDao;
    }

    public GalleryClassDao getGalleryClassDao() {
        return galleryClassDao;
    }

    public GalleryInfoDao getGalleryInfoDao() {
        return galleryInfoDao;
    }

    public ModelCurtainDao getModelCurtainDao() {
        return modelCurtainDao;
    }

    public ModelItemDao getModelItemDao() {
        return modelItemDao;
    }

    public ModelListQoListBeanDao getModelListQoListBeanDao() {
        return modelListQoListBeanDao;
    }

    public ModelTabDao getModelTabDao() {
        return modelTabDao;
    }

    /**
     * Music and MusicListBean have separate configs and DAOs, so the cache of one is independent
     * of the other.
     */
    public MusicDao getMusicDao() {
        return musicDao;
    }

    public MusicListBeanDao getMusicListBeanDao() {
        return musicListBeanDao;
    }

    public NewClassicBeanDao getNewClassicBeanDao() {
        return newClassicBeanDao;
    }

    public PatLightBeanDao getPatLightBeanDao() {
        return patLightBeanDao;
    }

    public PhoneListBeanDao getPhoneListBeanDao() {
        return phoneListBeanDao;
    }

    public QCColorBeanDao getQCColorBeanDao() {
        return qCColorBeanDao;
    }

    public QCDIYBeanDao getQCDIYBeanDao() {
        return qCDIYBeanDao;
    }

    /**
     * Listed before getQCModeDao, unlike the field order; the order of the getters has no effect
     * on behaviour.
     */
    public QCModeClassDao getQCModeClassDao() {
        return qCModeClassDao;
    }

    public QCModeDao getQCModeDao() {
        return qCModeDao;
    }

    public QCSceneColorBeanDao getQCSceneColorBeanDao() {
        return qCSceneColorBeanDao;
    }

    public RhythmCurtainDao getRhythmCurtainDao() {
        return rhythmCurtainDao;
    }

    /**
     * Never returns null once the constructor has returned, because the field is final and
     * assigned there; if construction throws, no session object is handed out.
     */
    public SavedWifiInfoDao getSavedWifiInfoDao() {
        return savedWifiInfoDao;
    }

    public SceneColorBeanDao getSceneColorBeanDao() {
        return sceneColorBeanDao;
    }

    public SegmentBeanDao getSegmentBeanDao() {
        return segmentBeanDao;
    }

    public SortDeviceBeanDao getSortDeviceBeanDao() {
        return sortDeviceBeanDao;
    }

    /**
     * Returns the DAO of the last registered entity. Every config got the same scope type in the
     * constructor, so DAOs taken from one session all cache, or all skip caching, in the same way.
     */
    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
