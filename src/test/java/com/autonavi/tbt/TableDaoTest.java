package com.autonavi.tbt;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableDaoTest {
    private static CarTable car(String number, int type) {
        CarTable car = new CarTable();
        car.carNumber = number;
        car.carType = type;
        return car;
    }

    private static List<String> cars(SdkDatabase db) {
        List<String> out = new ArrayList<>();
        for (Object row : db.queryList()) {
            out.add(((CarTable) row).carNumber + "/" + ((CarTable) row).carType);
        }
        return out;
    }

    @Test
    public void insertsQueriesUpdatesAndDeletesCars() {
        Context context = RuntimeEnvironment.getApplication();
        TableDao dao = new TableDao(context, SdkConfig.getInstance());
        SdkDatabase db = new SdkDatabase(context);
        dao.insert(car("粤A12345", 1));
        dao.insert(car("粤B67890", 2));
        assertEquals("[粤A12345/1, 粤B67890/2]", cars(db).toString());
        dao.update("car_type = 2", car("粤B67890", 3));
        assertEquals("[粤A12345/1, 粤B67890/3]", cars(db).toString());
        dao.delete("car_type = 1", new CarTable());
        assertEquals("[粤B67890/3]", cars(db).toString());
        assertEquals(1, dao.query(CarTable.getSelection(), new CarTable()).size());
    }
}
