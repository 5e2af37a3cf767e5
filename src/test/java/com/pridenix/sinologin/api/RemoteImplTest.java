/*
 * Calls the login module's IRemote directly, with no screens, after Looper2.freshServer, and
 * checks the codes and beans it returns. Code 1 is success and 102 a wrong password. Password
 * changes are confirmed by later logins, and a registration by the accounts table read through
 * HostApi.table. Events, shares, applications and praises are checked through the activitymodule
 * beans. getMyEvent and the collect calls take no user argument, so setUp fixes the shared user id
 * beforehand.
 */
package com.pridenix.sinologin.api;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.pridenix.catemodule.Looper2;
import com.dradatro.activitymodule.beans.CollectEvents;
import com.dradatro.activitymodule.beans.Events;
import com.dradatro.activitymodule.beans.MyEvent;
import com.pridenix.sinologin.system.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.HostApi;
import standin.LoginApi;


/** The login module's calls that no screen uses, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteImplTest {

    private final IRemote remote = RemoteImpl.getInstance();
    private final String product = Constants.proIden;

    @Before
    public void setUp() throws Exception {
        Looper2.freshServer();
        // Fully qualified because the imported Constants is sinologin's. This is the other
        // module's user id, set to "1" for every test.
        com.jallaren.pridenix.config.Constants.userId = "1";
    }

    @Test
    public void alterPasswordNeedsTheOldOne() throws Exception {
        // 1001 is account 1's userCenterId. abc124 is not its current password, so the change is
        // refused with 102, and with abc123 it goes through.
        assertEquals("102", remote.alterPassword("1001", "abc124", "xyz789").getCode());
        assertEquals("1", remote.alterPassword("1001", "abc123", "xyz789").getCode());
        // Once changed, the old password fails with 102 and xyz789 logs in.
        assertEquals("102", remote.login("13800000001", "abc123", product).getCode());
        assertEquals("1", remote.login("13800000001", "xyz789", product).getCode());
    }

    @Test
    public void registerSendsTheInviteCode() throws Exception {
        // The code is requested and then verified with the type 1 code before completeReight can
        // finish the account.
        remote.getIdentifyinCode("13800000009");
        remote.verifyIdentifyinCode("13800000009", LoginApi.code("13800000009", "1"));
        assertEquals("1", remote.completeReight("13800000009", "newpw1", product, "A1").getCode());
        JSONArray accounts = HostApi.table("accounts");
        // The last row of accounts is the one just added, and it must carry the invite code passed
        // as A1.
        assertEquals("A1", accounts.getJSONObject(accounts.size() - 1).getString("inviteCode"));
    }

    @Test
    public void eventsPageAndCountShares() throws Exception {
        // Page 2 of 2 holds a single event, whose id is 11.
        Events second = remote.getEventList(product, 2);
        assertEquals("2", second.getPageCount());
        assertEquals("11", second.getList().get(0).getActivity_id());
        assertEquals(1, second.getList().size());
        // After one share, the first event on page 1 shows share_num 1.
        assertEquals("1", remote.sendShareToServer(product, 1).getCode());
        assertEquals("1", remote.getEventList(product, 1).getList().get(0).getShare_num());
    }

    @Test
    public void appliedAndPraisedEventsOfTheUser() throws Exception {
        // Index 1 is the second applied event, titled 亲子烘焙课.
        assertEquals("亲子烘焙课", remote.getApplyList(product, 1).getList().get(1).getTitle());
        MyEvent mine = remote.getMyEvent(product);
        assertEquals("2", mine.getApply_num());
        assertEquals("2", mine.getPraise_num());
        // Deleting praise ids 1 and 3 leaves one praised event, praise 2, titled 江边音乐会.
        assertEquals("1", remote.deleteCollectList(Arrays.asList("1", "3")).getCode());
        CollectEvents praised = remote.getCollectList(product, 1);
        assertEquals(1, praised.getList().size());
        assertEquals("2", praised.getList().get(0).getPraise_id());
        assertEquals("江边音乐会", praised.getList().get(0).getTitle());
    }
}
