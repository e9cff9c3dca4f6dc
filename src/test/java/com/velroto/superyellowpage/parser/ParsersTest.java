package com.velroto.superyellowpage.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velroto.superyellowpage.modelbean.City;
import com.velroto.superyellowpage.modelbean.CustomService;
import com.velroto.superyellowpage.modelbean.HomeEntity;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.modelbean.TelsNumber;
import com.velroto.superyellowpage.utils.JsonMappingUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParsersTest {

    @Test
    public void searchReplyBecomesShops() throws Exception {
        String json = "{\"status\":\"0\",\"nums\":{\"shop\":1,\"ent\":0},\"itms\":[{\"id\":\"s1\",\"name\":\"顺丰速运\","
                + "\"address\":\"北京\",\"dist\":350,\"lat\":39.9,\"lng\":116.4,\"cat_id\":[\"12\",\"4\"],"
                + "\"tels\":[{\"tel_num\":\"95338\",\"tel_des\":\"客服\",\"tel_type\":1,\"tel_rank\":0}]}]}";
        SearchEntity entity = new SearchEntityParser().parseSearchEntity(json);
        assertEquals(1, entity.merchantTotalNum);
        ShopItem shop = entity.merchantList.get(0);
        assertEquals("s1", shop.getId());
        assertEquals("顺丰速运", shop.getName());
        assertEquals(350, shop.getDist());
        assertEquals("95338", shop.getTels()[0].getTelNum());
    }

    @Test
    public void homePageReplyFillsEveryList() throws Exception {
        String json = "{\"status\":\"0\",\"category\":[{\"id\":\"1\",\"name\":\"美食\",\"hot\":1},{\"id\":\"2\",\"name\":\"酒店\",\"hot\":0}],"
                + "\"services\":[{\"id\":\"9\",\"title\":\"话费充值\",\"link\":\"http://m.web.example/pay\"}],"
                + "\"nearby\":[{\"id\":\"n1\",\"title\":\"银行\",\"hot\":1}],"
                + "\"localsvcs\":[{\"id\":\"l1\",\"title\":\"家政\"}],"
                + "\"promotions\":[{\"image\":\"http://img.example/p.png\",\"link\":\"http://m.web.example/p\"}]}";
        HomeEntity home = new HomeParser().parseHome(json);
        assertEquals(2, home.allCatList.size());
        assertEquals(1, home.hotCatList.size());
        assertEquals("美食", home.hotCatList.get(0).getName());
        assertEquals("话费充值", home.serviceList.get(0).getTitle());
        assertEquals("银行", home.nearByList.get(0).getTitle());
        assertEquals("家政", home.localsvcsList.get(0).getTitle());
        assertEquals("http://m.web.example/p", home.promotionList.get(0).getLink());
    }

    @Test
    public void homePageReplyWithBadStatusIsEmpty() throws Exception {
        HomeEntity home = new HomeParser().parseHome("{\"status\":\"1\",\"category\":[{\"id\":\"1\"}]}");
        assertNull(home.allCatList);
    }

    @Test
    public void cityListBecomesCities() {
        List<City> cities = new CityParser().parseCities("[{\"id\":2,\"name\":\"北京\",\"pid\":1,\"areacode\":\"010\","
                + "\"hot\":1,\"pys\":\"bj\",\"pyf\":\"beijing\",\"pkg\":\"http://apis-android.example/pkg/2.zip\",\"ver\":3,\"size\":120}]");
        City city = cities.get(0);
        assertEquals(2, city.getId());
        assertEquals("北京", city.getName());
        assertEquals("010", city.getAreaCode());
        assertEquals("b", city.getSortKey());
        assertEquals("http://apis-android.example/pkg/2.zip", city.getPkg());
    }

    @Test
    public void recognitionReplyBecomesTelephone() throws Exception {
        String json = "{\"status\":\"0\",\"id\":\"s9\",\"name\":\"\\\\u987a\\\\u4e30\",\"telnum\":\"95338\","
                + "\"teldesc\":\"客服\",\"telloc\":\"深圳\",\"cityid\":\"3\"}";
        RecognitionTelephone telephone = new RecognitionEntityParser().parseJSON(json);
        assertEquals("s9", telephone.getId());
        assertEquals("顺丰", telephone.getName());
        assertEquals("95338", telephone.getTel().getTelNum());
        assertEquals("深圳", telephone.getLocation());
    }

    @Test
    public void recognizedShopKeepsItsMainNumberFirst() {
        RecognitionTelephone telephone = new RecognitionTelephone();
        TelephoneNum main = new TelephoneNum();
        main.setTelNum("95338");
        TelephoneNum other = new TelephoneNum();
        other.setTelNum("4008111111");
        telephone.setTel(main);
        telephone.setOtherTels(new TelephoneNum[] { other });
        ShopItem shop = telephone.toUnifyToShopItem();
        assertEquals(2, shop.getTels().length);
        assertEquals("95338", shop.getTels()[0].getTelNum());
    }

    @Test
    public void customServiceReplyWithoutAShopIdStillParses() throws Exception {
        CustomService service = new CustomServiceParser().parseCustomService("{\"status\":\"0\",\"customs\":"
                + "[{\"svc\":\"cmenu\",\"title\":\"查快递\",\"gid\":\"1\"}]}|||");
        assertEquals("查快递", service.getCustomList().get(0).getTitle());
    }

    @Test
    public void customMenuWithoutGidDoesNotThrow() {
        assertNotNull(JsonMappingUtils.parseCustomService("[{\"svc\":\"cmenu\",\"title\":\"挂失\"}]", "10001"));
    }

    @Test
    public void searchItemTelsKeepTypeAndRank() throws Exception {
        TelsNumber tel = new SearchBeanParser().parseTels(new JSONArray(
                "[{\"tel_des\":\"客服\",\"tel_num\":\"95338\",\"tel_type\":1,\"tel_rank\":2}]")).get(0);
        assertEquals(1, tel.getTel_type());
        assertEquals(2, tel.getTel_rank());
    }
}
