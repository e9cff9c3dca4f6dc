/*
 * Contract for storing favourite shops, handled both as FavoritesShop records and as ShopItem
 * records. Implementations save, query, page through, flag, delete and clear these records.
 * Interested parties register as java.util.Observer and can be told when records change.
 */
package com.velroto.superyellowpage.db.biz;

import com.velroto.superyellowpage.modelbean.FavoritesShop;
import com.velroto.superyellowpage.modelbean.ShopItem;

import java.util.Collection;
import java.util.List;
import java.util.Observer;

public interface FavoritesShopDaoBiz {
    void saveFavoritesShop(FavoritesShop f);

    void saveFavoritesShop(Collection<FavoritesShop> favoritesShops);

    /**
     * The boolean overload lets the caller choose whether a change notification follows the save.
     */
    void saveFavoritesShop(FavoritesShop f, boolean notify);

    void saveShopItem(ShopItem shopItem, int markId);

    void saveShopItem(List<ShopItem> shopItems, int[] markIds);

    void updateShopItemMarkId(List<FavoritesShop> favoritesShops);

    ShopItem queryShopItem(FavoritesShop f);

    FavoritesShop queryFavoritesShop(ShopItem shopItem);

    /**
     * Both paged getters take start and limit arguments. This one also takes an order argument,
     * which the FavoritesShop variant lacks.
     */
    List<ShopItem> getShopItem(int delete, int upload, int start, int limit, int order);

    List<FavoritesShop> getFavoritesShop(int delete, int upload, int start, int limit);

    int getFavoritiesCount();

    void setShopItemDelete(ShopItem shopItem, int flag);

    void setShopItemDelete(List<ShopItem> shopItems, int[] flag);

    void setShopItemUpload(ShopItem shopItem, int flag);

    void setShopItemUpload(List<ShopItem> shopItems, int[] flag);

    void clearAllFavorities();

    void deleteShopItem(ShopItem shopItem);

    void deleteShopItem(List<ShopItem> shopItems);

    void deleteShunFengShop();

    void notifyRecordsChanged();

    void addNotifyReceiver(Observer o);

    void updateFavoritesShop(FavoritesShop favoritesShop);

}
