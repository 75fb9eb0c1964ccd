/*
 * Runs three substring searches, over media, products and playlists, each by joining an entity
 * table with its full-text companion table and matching one search term against the companion's
 * title or description. Each public method builds a pooled two-argument query, binds the same term
 * to both placeholders, and passes a Callable to CoroutinesRoom, so the lookup runs as a
 * suspending call finished through the Continuation. Inside the Callable, column indexes are
 * resolved once and each row is copied field by field into an entity. Text columns holding
 * structured values go through the shared converter fields, and the cursor and statement are
 * released in a finally block. The only state kept between calls is the database handle and the
 * converter instances.
 */
package com.norsatra.sdk.search;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norsatra.sdk.base.database.BaseTypeConverter;
import com.norsatra.sdk.base.entity.FavoriteInfo;
import com.norsatra.sdk.base.entity.Image;
import com.norsatra.sdk.download.Download;
import com.norsatra.sdk.download.DownloadTypeConverter;
import com.norsatra.sdk.download.StreamResolution;
import com.norsatra.sdk.media.entity.AssociatedMedia;
import com.norsatra.sdk.media.entity.AssociatedProduct;
import com.norsatra.sdk.media.entity.LiveStreamData;
import com.norsatra.sdk.media.entity.Media;
import com.norsatra.sdk.media.entity.MediaInstance;
import com.norsatra.sdk.media.entity.MediaStreamInfo;
import com.norsatra.sdk.media.entity.MediaTypeConverter;
import com.norsatra.sdk.media.entity.MediaViewingInfo;
import com.norsatra.sdk.playlist.Playlist;
import com.norsatra.sdk.playlist.PlaylistItems;
import com.norsatra.sdk.playlist.PlaylistTypeConverter;
import com.norsatra.sdk.product.entity.HorizontalCoverArt;
import com.norsatra.sdk.product.entity.Product;
import com.norsatra.sdk.product.entity.ProductTypeConverter;
import com.norsatra.sdk.ratings.entity.Rating;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements SearchDao on top of the database given to the constructor, and suppresses unchecked
 * generic warnings for the whole class. Every field is final and set at construction. Per-call
 * state lives only in locals and in the anonymous Callable each search creates.
 */
@SuppressWarnings("unchecked")
public final class SearchDao_Impl implements SearchDao {
  /**
   * Database that every search runs against. It is passed both to CoroutinesRoom.execute, which
   * decides the thread, and to DBUtil.query, which opens the cursor.
   */
  private final RoomDatabase __db;

  /**
   * Turns a media row's coverArt text into an Image. It is built once per DAO and reused for every
   * row of every media search.
   */
  private final BaseTypeConverter __baseTypeConverter = new BaseTypeConverter();

  /**
   * Used only by the media search, for the viewing_info, instances, rating, streamInfo,
   * associatedMedia, associatedProducts and liveStreamData columns.
   */
  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  /**
   * Shared by two searches. It parses a media row's download text and turns a playlist's
   * streamResolution text into a StreamResolution.
   */
  private final DownloadTypeConverter __downloadTypeConverter = new DownloadTypeConverter();

  /**
   * Parses a product's favoriteInfo, images and media columns. It also supplies the List<Media>
   * parser that the media search applies to relatedMedia.
   */
  private final ProductTypeConverter __productTypeConverter = new ProductTypeConverter();

  /**
   * Used only by the playlist search, for the mediaIds and items columns.
   */
  private final PlaylistTypeConverter __playlistTypeConverter = new PlaylistTypeConverter();

  /**
   * Only stores the handle. No statement is prepared here, because each search acquires its own
   * when it is called.
   */
  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns an empty list, so no converter instance has to be supplied from outside. The five
   * converters this class uses are constructed directly as fields above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending media search that returns the Media rows whose full-text title or description
   * contains searchTerm. There is no ORDER BY, so the order is whatever SQLite produces. As with
   * any Kotlin suspend function called from Java, the Object result is either the suspension
   * marker or the list itself. Callers receive a List<Media>, which is empty when nothing matches.
   */
  @Override
  public Object findMediaMatchingSearch(final String searchTerm,
      final Continuation<? super List<Media>> continuation) {
    // Each placeholder becomes '%term%' through SQLite's || concatenation, so the term may appear
    // anywhere in the text. Example: the term run gives %run%, which matches the title Morning Run
    // because SQLite's LIKE ignores ASCII case by default. A % or _ inside the term keeps its
    // wildcard meaning, since there is no ESCAPE clause. mediafts and mediaFts refer to one table.
    final String _sql = "\n"
        + "        SELECT * FROM media JOIN mediafts ON media.resource_id == mediafts.resource_id \n"
        + "            WHERE mediafts.title LIKE '%' || ? || '%'\n"
        + "            OR mediaFts.description LIKE '%' || ? || '%'\n"
        + "            ";
    // Takes a statement from Room's pool, sized for exactly two bind arguments, one per
    // placeholder. It has to be released once the cursor is done, and the finally block inside the
    // Callable does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions start at 1. A null term is bound as NULL, and concatenating NULL yields NULL.
    // LIKE NULL is never true, so a null search returns an empty list rather than every row.
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // The second placeholder receives the same term, so a joined row is kept when either its title
    // or its description contains it.
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // Created before execution and given to CoroutinesRoom.execute, which links coroutine
    // cancellation to this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the Callable is not wrapped in a transaction. CoroutinesRoom runs it off the
    // caller's thread and resumes the continuation with either the list or the exception it threw.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        // Executes the bound statement and returns a cursor positioned before the first row.
        // Nothing has been read at this point.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once, outside the row loop, so each row needs only
          // positional reads. A name absent from the result set raises IllegalArgumentException
          // from CursorUtil.
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfRecentlyViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recentlyViewed");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCoverArt = CursorUtil.getColumnIndexOrThrow(_cursor, "coverArt");
          // The table's column names are used here, not the constructor's parameter names.
          // viewing_info supplies viewingInfo, and is_offline a few lines below supplies
          // isOffline.
          final int _cursorIndexOfViewingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "viewing_info");
          final int _cursorIndexOfInstances = CursorUtil.getColumnIndexOrThrow(_cursor, "instances");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfStreamInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "streamInfo");
          final int _cursorIndexOfIslocked = CursorUtil.getColumnIndexOrThrow(_cursor, "islocked");
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline");
          final int _cursorIndexOfDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "download");
          final int _cursorIndexOfRelatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedMedia");
          final int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
          final int _cursorIndexOfRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationId");
          final int _cursorIndexOfRegistrationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationCount");
          final int _cursorIndexOfSvodCount = CursorUtil.getColumnIndexOrThrow(_cursor, "svodCount");
          final int _cursorIndexOfParticipatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participatingCount");
          final int _cursorIndexOfAssociatedMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedMedia");
          final int _cursorIndexOfAssociatedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedProducts");
          final int _cursorIndexOfLiveStreamData = CursorUtil.getColumnIndexOrThrow(_cursor, "liveStreamData");
          // SELECT * over the join repeats resource_id, title and description from the FTS table.
          // These lookups resolve those names again for the FTS copies.
          final int _cursorIndexOfResourceId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Pre-sized to the cursor's row count, so adding rows never has to grow the list. With
          // zero matching rows the loop body never runs, and an empty list is returned.
          final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
          // moveToNext returns false after the last row, which ends the loop. Each pass builds
          // exactly one Media from the current row.
          while(_cursor.moveToNext()) {
            final Media _item;
            final long _tmpResourceId;
            // resource_id is read as a primitive long with no isNull check, so no null path exists
            // for it.
            _tmpResourceId = _cursor.getLong(_cursorIndexOfResourceId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // Nullable flags are stored as integers and decoded in three ways: NULL stays null, 0
            // becomes false, and any other value becomes true, so both 1 and 2 give true.
            // recentlyViewed, islocked and is_offline below use the same decoding.
            final Boolean _tmpFavorite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp != 0;
            }
            final Boolean _tmpRecentlyViewed;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecentlyViewed)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfRecentlyViewed);
            }
            if (_tmp_1 == null) {
              _tmpRecentlyViewed = null;
            } else {
              _tmpRecentlyViewed = _tmp_1 != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            // duration is kept as a nullable Integer, so a NULL duration stays distinct from a
            // duration of 0.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            // createdAt, startDate and endDate are all read as nullable Long values, with NULL
            // kept as null rather than turned into 0.
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            // Structured columns are first read as raw text, null when the column is NULL, and
            // then handed to a converter. What a null input turns into is decided by the
            // converter, not here.
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCoverArt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCoverArt);
            }
            // coverArt is the one media column parsed by the base converter rather than a
            // media-specific one.
            final Image _tmpCoverArt = __baseTypeConverter.fromStringToImage(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfViewingInfo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfViewingInfo);
            }
            // viewing_info text becomes a MediaViewingInfo through the media converter.
            final MediaViewingInfo _tmpViewingInfo = __mediaTypeConverter.fromStringToMediaViewingInfo(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfInstances)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfInstances);
            }
            // instances text becomes a List<MediaInstance> through the media converter.
            final List<MediaInstance> _tmpInstances = __mediaTypeConverter.fromStringToMediaInstanceList(_tmp_4);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRating);
            }
            // rating text is parsed by the media converter into a Rating.
            final Rating _tmpRating = __mediaTypeConverter.fromStringToRating(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStreamInfo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStreamInfo);
            }
            // streamInfo text becomes a MediaStreamInfo through the media converter.
            final MediaStreamInfo _tmpStreamInfo = __mediaTypeConverter.fromStringToMediaStreamInfo(_tmp_6);
            final Boolean _tmpIslocked;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIslocked)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIslocked);
            }
            if (_tmp_7 == null) {
              _tmpIslocked = null;
            } else {
              _tmpIslocked = _tmp_7 != 0;
            }
            final Boolean _tmpIsOffline;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsOffline)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsOffline);
            }
            if (_tmp_8 == null) {
              _tmpIsOffline = null;
            } else {
              _tmpIsOffline = _tmp_8 != 0;
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDownload)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDownload);
            }
            // download text is parsed by the download converter, the same instance the playlist
            // search uses for stream resolutions.
            final Download _tmpDownload = __downloadTypeConverter.fromStringToDownload(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRelatedMedia)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRelatedMedia);
            }
            // relatedMedia is parsed with the product converter's list method, the same one the
            // product search applies to its media column.
            final List<Media> _tmpRelatedMedia = __productTypeConverter.fromStringToMediaList(_tmp_10);
            // live is read as a primitive boolean without an isNull check, so unlike the flags
            // above it has no null state. A stored 0 gives false and anything else gives true.
            final boolean _tmpLive;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLive);
            _tmpLive = _tmp_11 != 0;
            // registrationId and the three count columns that follow are read as nullable Long
            // values, with NULL kept as null.
            final Long _tmpRegistrationId;
            if (_cursor.isNull(_cursorIndexOfRegistrationId)) {
              _tmpRegistrationId = null;
            } else {
              _tmpRegistrationId = _cursor.getLong(_cursorIndexOfRegistrationId);
            }
            final Long _tmpRegistrationCount;
            if (_cursor.isNull(_cursorIndexOfRegistrationCount)) {
              _tmpRegistrationCount = null;
            } else {
              _tmpRegistrationCount = _cursor.getLong(_cursorIndexOfRegistrationCount);
            }
            final Long _tmpSvodCount;
            if (_cursor.isNull(_cursorIndexOfSvodCount)) {
              _tmpSvodCount = null;
            } else {
              _tmpSvodCount = _cursor.getLong(_cursorIndexOfSvodCount);
            }
            final Long _tmpParticipatingCount;
            if (_cursor.isNull(_cursorIndexOfParticipatingCount)) {
              _tmpParticipatingCount = null;
            } else {
              _tmpParticipatingCount = _cursor.getLong(_cursorIndexOfParticipatingCount);
            }
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAssociatedMedia)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAssociatedMedia);
            }
            // associatedMedia text becomes a List<AssociatedMedia> through the media converter.
            final List<AssociatedMedia> _tmpAssociatedMedia = __mediaTypeConverter.fromStringToAssociatedMediaList(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfAssociatedProducts)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfAssociatedProducts);
            }
            // associatedProducts text becomes a List<AssociatedProduct> through the media
            // converter.
            final List<AssociatedProduct> _tmpAssociatedProducts = __mediaTypeConverter.fromStringToAssociatedProductList(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfLiveStreamData)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfLiveStreamData);
            }
            // liveStreamData text becomes a LiveStreamData through the media converter.
            final LiveStreamData _tmpLiveStreamData = __mediaTypeConverter.fromStringToLiveStreamData(_tmp_14);
            // FTS columns are read but not mapped onto the entity
            final long _tmpResourceId_1;
            _tmpResourceId_1 = _cursor.getLong(_cursorIndexOfResourceId_1);
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            // All 32 arguments are positional and must follow the Media constructor's parameter
            // order. Two neighbours of the same type, such as startDate and endDate, could be
            // swapped without any compile error.
            _item = new Media(_tmpResourceId,_tmpType,_tmpItemType,_tmpTitle,_tmpFavorite,_tmpRecentlyViewed,_tmpDescription,_tmpShareUrl,_tmpDownloadUrl,_tmpExtension,_tmpDuration,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpCoverArt,_tmpViewingInfo,_tmpInstances,_tmpResourceUrl,_tmpRating,_tmpStreamInfo,_tmpIslocked,_tmpIsOffline,_tmpDownload,_tmpRelatedMedia,_tmpLive,_tmpRegistrationId,_tmpRegistrationCount,_tmpSvodCount,_tmpParticipatingCount,_tmpAssociatedMedia,_tmpAssociatedProducts,_tmpLiveStreamData);
            // The list keeps cursor order, one entity per joined row.
            _result.add(_item);
          }
          // The list is returned from call(), and CoroutinesRoom passes it back through the
          // continuation.
          return _result;
        } finally {
          // Runs on success and on any exception from a lookup, converter or constructor. The
          // cursor is closed first and the statement is then released back to the pool, so a
          // failed search leaves neither one open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending product search with the same matching rules as the media search. It returns one
   * Product per joined row, and the list is empty when nothing matches or when the term is null.
   */
  @Override
  public Object findProductsMatchingSearch(final String searchTerm,
      final Continuation<? super List<Product>> continuation) {
    // productfts and productFts name the same table because SQLite ignores identifier case. The
    // join key is the id column (the product's productId).
    final String _sql = "\n"
        + "        SELECT * FROM product JOIN productfts ON product.id == productFts.id \n"
        + "            WHERE productFts.title LIKE '%' || ? || '%' \n"
        + "            OR productFts.description LIKE '%' || ? || '%'\n"
        + "            ";
    // Pooled statement with two bind slots. It is released in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same null-or-string binding as the media search: a null term makes both patterns NULL,
    // so no row passes the WHERE clause.
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // The second slot repeats the term, so a match in either the title or the description is
    // enough.
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // Passed to CoroutinesRoom.execute, which links coroutine cancellation to it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The query runs outside a transaction, on a thread chosen by CoroutinesRoom, and the caller
    // is resumed with the list or the thrown exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Opens the cursor over the joined rows. Nothing is read until the loop below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here, before any row is read. id, title and description
          // appear twice because of the join.
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          // The table's id column supplies the constructor's productId argument.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisableStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "disableStreaming");
          final int _cursorIndexOfDisableDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDownloads");
          final int _cursorIndexOfAutoPlayNext = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlayNext");
          final int _cursorIndexOfAutoPlayDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlayDelay");
          final int _cursorIndexOfDownloadAsBundle = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadAsBundle");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          // The flag column is named is_favorite in the table but fills the favorite argument.
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfFavoriteInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteInfo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLongDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "longDescription");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCount");
          final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
          final int _cursorIndexOfDatePurchased = CursorUtil.getColumnIndexOrThrow(_cursor, "datePurchased");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfHasAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccess");
          final int _cursorIndexOfSrcSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSystem");
          // images holds text that the product converter turns into a HorizontalCoverArt.
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          // available_offline supplies the isOffline argument.
          final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "available_offline");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfIslocked = CursorUtil.getColumnIndexOrThrow(_cursor, "islocked");
          final int _cursorIndexOfProductId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Sized to the row count, so it holds every match without resizing. With no matching
          // rows it is returned empty.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Product _item;
            final Integer _tmpAccountId;
            if (_cursor.isNull(_cursorIndexOfAccountId)) {
              _tmpAccountId = null;
            } else {
              _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final long _tmpProductId;
            // The id is a primitive long read without an isNull check. It is also the value the
            // join matched on.
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            // Example of the flag decoding: a stored 1 gives true, 0 gives false, and NULL gives
            // null. disableDownloads, autoPlayNext, downloadAsBundle, is_favorite, hasAccess and
            // islocked follow the same pattern.
            final Boolean _tmpDisableStreaming;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDisableStreaming)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDisableStreaming);
            }
            if (_tmp == null) {
              _tmpDisableStreaming = null;
            } else {
              _tmpDisableStreaming = _tmp != 0;
            }
            final Boolean _tmpDisableDownloads;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDisableDownloads)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDisableDownloads);
            }
            if (_tmp_1 == null) {
              _tmpDisableDownloads = null;
            } else {
              _tmpDisableDownloads = _tmp_1 != 0;
            }
            final Boolean _tmpAutoPlayNext;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoPlayNext)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPlayNext);
            }
            if (_tmp_2 == null) {
              _tmpAutoPlayNext = null;
            } else {
              _tmpAutoPlayNext = _tmp_2 != 0;
            }
            // autoPlayDelay is a nullable Integer, so a missing delay is not read as 0.
            final Integer _tmpAutoPlayDelay;
            if (_cursor.isNull(_cursorIndexOfAutoPlayDelay)) {
              _tmpAutoPlayDelay = null;
            } else {
              _tmpAutoPlayDelay = _cursor.getInt(_cursorIndexOfAutoPlayDelay);
            }
            final Boolean _tmpDownloadAsBundle;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadAsBundle)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadAsBundle);
            }
            if (_tmp_3 == null) {
              _tmpDownloadAsBundle = null;
            } else {
              _tmpDownloadAsBundle = _tmp_3 != 0;
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final Boolean _tmpFavorite;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite);
            }
            if (_tmp_4 == null) {
              _tmpFavorite = null;
            } else {
              _tmpFavorite = _tmp_4 != 0;
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFavoriteInfo)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFavoriteInfo);
            }
            // favoriteInfo text becomes a FavoriteInfo through the product converter.
            final FavoriteInfo _tmpFavoriteInfo = __productTypeConverter.fromStringToFavoriteInfo(_tmp_5);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpLongDescription;
            if (_cursor.isNull(_cursorIndexOfLongDescription)) {
              _tmpLongDescription = null;
            } else {
              _tmpLongDescription = _cursor.getString(_cursorIndexOfLongDescription);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpShareUrl;
            if (_cursor.isNull(_cursorIndexOfShareUrl)) {
              _tmpShareUrl = null;
            } else {
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // mediaCount is a primitive int with no isNull check, unlike mediaDuration just after
            // it, which keeps NULL as null.
            final int _tmpMediaCount;
            _tmpMediaCount = _cursor.getInt(_cursorIndexOfMediaCount);
            final Integer _tmpMediaDuration;
            if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
              _tmpMediaDuration = null;
            } else {
              _tmpMediaDuration = _cursor.getInt(_cursorIndexOfMediaDuration);
            }
            // datePurchased is kept as text, while createdAt, startDate and endDate are read as
            // Long values.
            final String _tmpDatePurchased;
            if (_cursor.isNull(_cursorIndexOfDatePurchased)) {
              _tmpDatePurchased = null;
            } else {
              _tmpDatePurchased = _cursor.getString(_cursorIndexOfDatePurchased);
            }
            final Long _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Boolean _tmpHasAccess;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHasAccess)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfHasAccess);
            }
            if (_tmp_6 == null) {
              _tmpHasAccess = null;
            } else {
              _tmpHasAccess = _tmp_6 != 0;
            }
            final String _tmpSrcSystem;
            if (_cursor.isNull(_cursorIndexOfSrcSystem)) {
              _tmpSrcSystem = null;
            } else {
              _tmpSrcSystem = _cursor.getString(_cursorIndexOfSrcSystem);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImages);
            }
            // The images text is parsed only here, after the plain columns have been read.
            final HorizontalCoverArt _tmpImages = __productTypeConverter.fromStringToHorizontalCoverArt(_tmp_7);
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfMedia);
            }
            // The media column becomes a List<Media> through the same parser used for a media
            // row's relatedMedia.
            final List<Media> _tmpMedia = __productTypeConverter.fromStringToMediaList(_tmp_8);
            // available_offline is read as a primitive boolean, so it has no null state and any
            // nonzero value means true.
            final boolean _tmpIsOffline;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsOffline);
            _tmpIsOffline = _tmp_9 != 0;
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Boolean _tmpIslocked;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIslocked)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIslocked);
            }
            if (_tmp_10 == null) {
              _tmpIslocked = null;
            } else {
              _tmpIslocked = _tmp_10 != 0;
            }
            // FTS columns are read but not mapped onto the entity
            final long _tmpProductId_1;
            _tmpProductId_1 = _cursor.getLong(_cursorIndexOfProductId_1);
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            // Thirty positional arguments in the Product constructor's order. Several neighbouring
            // nullable Boolean and Long arguments share a type, so the order must be kept when
            // fields are added or removed.
            _item = new Product(_tmpAccountId,_tmpCompany,_tmpProductId,_tmpDisableStreaming,_tmpDisableDownloads,_tmpAutoPlayNext,_tmpAutoPlayDelay,_tmpDownloadAsBundle,_tmpTitle,_tmpKey,_tmpFavorite,_tmpFavoriteInfo,_tmpDescription,_tmpLongDescription,_tmpStatus,_tmpShareUrl,_tmpCreatedAt,_tmpMediaCount,_tmpMediaDuration,_tmpDatePurchased,_tmpStartDate,_tmpEndDate,_tmpHasAccess,_tmpSrcSystem,_tmpImages,_tmpResourceUrl,_tmpMedia,_tmpIsOffline,_tmpSlug,_tmpIslocked);
            _result.add(_item);
          }
          // Resumes the caller through CoroutinesRoom with every matched product in cursor order.
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement happens whether the loop finished
          // or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending search over playlists, with the same matching rules as the other searches. The join
   * key is playlistId, and no match gives an empty list.
   */
  @Override
  public Object findPlaylistsMatchingSearch(final String searchTerm,
      final Continuation<? super List<Playlist>> continuation) {
    // The term is wrapped as '%term%' for both columns. Example: the term jazz matches a
    // description such as Late Night Jazz Set, regardless of ASCII case.
    final String _sql = "\n"
        + "        SELECT * FROM playlists JOIN playlistFts ON playlists.playlistId == playlistFts.playlistId \n"
        + "            WHERE playlistFts.title LIKE '%' || ? || '%' \n"
        + "            OR playlistFts.description LIKE '%' || ? || '%'\n"
        + "            ";
    // Two bind slots, one per LIKE placeholder. The statement goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null term binds NULL, and the resulting NULL patterns match nothing, giving an empty list.
    int _argIndex = 1;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // The same term fills the description placeholder.
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // Given to CoroutinesRoom.execute so that cancelling the coroutine reaches this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs without a transaction, on a thread chosen by CoroutinesRoom, and resumes the caller
    // with the playlists or the thrown exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Playlist>>() {
      @Override
      public List<Playlist> call() throws Exception {
        // Opens a cursor positioned before the first joined row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // playlistId supplies the constructor's id argument. Any absent column name throws here,
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfArchivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedAt");
          final int _cursorIndexOfMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaIds");
          final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
          // The isOffline column supplies the isOfflineMode argument.
          final int _cursorIndexOfIsOfflineMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
          // streamResolution text is the source of the resolution argument.
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "streamResolution");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Sized to the row count, and returned empty when no row matches.
          final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Playlist _item;
            final long _tmpId;
            // The id is a primitive long with no isNull check.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // archivedAt is kept as text rather than a number.
            final String _tmpArchivedAt;
            if (_cursor.isNull(_cursorIndexOfArchivedAt)) {
              _tmpArchivedAt = null;
            } else {
              _tmpArchivedAt = _cursor.getString(_cursorIndexOfArchivedAt);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMediaIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMediaIds);
            }
            // mediaIds text becomes a List<Long> through the playlist converter.
            final List<Long> _tmpMediaIds = __playlistTypeConverter.fromStringToMediaIds(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfItems)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfItems);
            }
            // items text becomes a PlaylistItems through the playlist converter.
            final PlaylistItems _tmpItems = __playlistTypeConverter.fromStringToPlaylistItems(_tmp_1);
            final boolean _tmpIsOfflineMode;
            final int _tmp_2;
            // isOffline is a primitive boolean with no null state: 0 gives false and anything else
            // gives true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOfflineMode);
            _tmpIsOfflineMode = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfResolution);
            }
            // The resolution is parsed by the download converter's getResolution, not by the
            // playlist converter.
            final StreamResolution _tmpResolution = __downloadTypeConverter.getResolution(_tmp_3);
            // FTS columns are read but not mapped onto the entity
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
            }
            final String _tmpDescription_1;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription_1 = null;
            } else {
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
            }
            // Nine positional arguments in the Playlist constructor's order.
            _item = new Playlist(_tmpId,_tmpTitle,_tmpImageUrl,_tmpDescription,_tmpArchivedAt,_tmpMediaIds,_tmpItems,_tmpIsOfflineMode,_tmpResolution);
            _result.add(_item);
          }
          // The playlists are handed back through the continuation in cursor order.
          return _result;
        } finally {
          // Runs after success or failure alike: the cursor is closed and the pooled statement is
          // then released.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
