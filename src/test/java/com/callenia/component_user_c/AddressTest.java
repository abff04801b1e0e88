/*
 * Checks the address list, adding, editing and deleting addresses and the new-address form's
 * checks, each time against what the fake server's addresses array holds. The list marks its
 * default with each row's check box, and a tap on a row changes the default on the server. Saving
 * or deleting returns to the list, which then shows the changed data.
 */
package com.callenia.component_user_c;

import android.widget.CheckBox;

import com.callenia.component_user_c.view.AddressManagementActivity;
import com.callenia.component_user_c.view.TheNewAddressActivity;
import com.callenia.host.Phone;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.callenia.component_user_c.Orders.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Returns the stored address with that id, or null once it has been deleted, as the delete
     * test expects.
     */
    private static JsonObject address(Phone phone, String id) {
        return phone.server.state.find("addresses", "id", id);
    }

    @Test
    public void theListSetsTheDefaultByATapAndShowsANewAddressAfterItIsSaved() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/addressList");
        assertEquals(List.of("小明", "王芳"), phone.texts("tv_user_name"));
        // Row 0 starts as the default.
        assertTrue(((CheckBox) phone.view("check_state_cb", 0)).isChecked());

        // Tapping row 1 makes it the default. On the server that sets 302 to 0 and 301 to 1, so
        // idDefault 0 marks the default here.
        phone.tap("ll_item_layout", 1);
        assertEquals(0, address(phone, "302").get("idDefault").getAsInt());
        assertEquals(1, address(phone, "301").get("idDefault").getAsInt());
        assertTrue(((CheckBox) phone.view("check_state_cb", 1)).isChecked());

        phone.tap("tv_add_new_address").top(TheNewAddressActivity.class);
        assertEquals("添加新地址", phone.text("tv_tv_title"));
        phone.type("et_input_name", "张三").type("et_input_phone", "13911112222").type("et_input_detailed_address", "科技园1号");
        // turn(column, index) moves each column of the area picker to index 1, giving 广东省, 深圳市 and
        // 南山区, and 确定 accepts the pick.
        phone.tap("ll_area").turn(0, 1).turn(1, 1).turn(2, 1).tapText("确定");
        assertEquals("广东省深圳市南山区", phone.text("tv_area"));
        phone.tap("tv_add_new_address");

        phone.top(AddressManagementActivity.class);
        assertEquals(List.of("小明", "王芳", "张三"), phone.texts("tv_user_name"));
        // The list shows the area and the detailed address joined, with the new address as the
        // third row.
        assertEquals("广东省深圳市南山区科技园1号", phone.texts("tv_address_details").get(2));
    }

    @Test
    public void theAddressPageUpdatesAnAddressAndDeletesItAfterTheConfirm() {
        Phone phone = open(new Phone().loginAs("13800000001"), "/addressList");
        // The editor opens with the row's own data, here 王芳 for address 302.
        phone.tap("iv_the_editor", 1);
        assertEquals("编辑收货地址", phone.text("tv_tv_title"));
        assertEquals("王芳", phone.text("et_input_name"));
        // iv_the_default_btn makes the edited address the default, so 302 ends at 0 and 301 at 1.
        phone.type("et_input_detailed_address", "文三路21号").tap("iv_the_default_btn").tap("tv_add_new_address");

        phone.top(AddressManagementActivity.class);
        JsonObject updated = address(phone, "302");
        assertEquals("文三路21号", updated.get("address").getAsString());
        assertEquals(0, updated.get("idDefault").getAsInt());
        assertEquals(1, address(phone, "301").get("idDefault").getAsInt());

        // Delete needs the confirm, then the page returns to the list and only 小明 is left.
        phone.tap("iv_the_editor", 1).tap("tv_clean_btn").tap("tv_confirm");
        phone.top(AddressManagementActivity.class);
        assertNull(address(phone, "302"));
        assertEquals(List.of("小明"), phone.texts("tv_user_name"));
    }

    @Test
    public void aMissingFieldOrAMalformedPhoneIsRefusedAndNothingIsSaved() {
        // The form checks its fields in order, stopping at the first failure: name, phone, area,
        // then detailed address. A 10-digit phone is refused.
        Phone phone = open(new Phone().loginAs("13800000001"), "/theNewAddress");
        phone.tap("tv_add_new_address");
        assertEquals("toast: 请输入姓名", phone.messages().get(0));
        phone.type("et_input_name", "张三").type("et_input_phone", "1391111222").tap("tv_add_new_address");
        assertEquals("toast: 请输入正确的手机号", phone.messages().get(0));
        phone.type("et_input_phone", "13911112222").tap("tv_add_new_address");
        assertEquals("toast: 请选择区域", phone.messages().get(0));
        // Tapping 确定 without turning any column accepts the picker's current area.
        phone.tap("ll_area").tapText("确定").tap("tv_add_new_address");
        assertEquals("toast: 请输入您的详细地址", phone.messages().get(0));

        phone.top(TheNewAddressActivity.class);
        // Nothing was saved, so the server still holds its 3 addresses and the form stays in
        // front.
        assertEquals(3, phone.server.state.arr("addresses").size());
    }
}
