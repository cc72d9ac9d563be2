/*
 * Saves and reloads three Hibernate entities against an in-memory H2 database shared by all tests
 * in the class. createSchema must run before any test because it builds the only SessionFactory,
 * and close releases it after the last test. Every save, load and query goes through
 * inTransaction, which opens a fresh session for each call. As a result, a load reads back from
 * the database and not from the object the save left in its session.
 */
package com.brarator.zktd.saber.server.entity.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.Serializable;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three entities on an in-memory H2 database: saved in one session, loaded in another.
 */
public class EntityPersistenceTest {

    /**
     * Set once in createSchema and read by every helper; it is null until then.
     */
    private static SessionFactory sessionFactory;

    @BeforeClass
    public static void createSchema() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while the JVM runs. Without it the
        // database would vanish when the last session closes between save and load. hbm2ddl create
        // builds the tables from the three annotated classes when the factory is built.
        sessionFactory = new Configuration()
                .addAnnotatedClass(TblGatewaySession.class)
                .addAnnotatedClass(TblGreenCircleStatus.class)
                .addAnnotatedClass(TblKnxAddress.class)
                .setProperty("hibernate.connection.driver_class", "org.h2.Driver")
                .setProperty("hibernate.connection.url", "jdbc:h2:mem:entities;DB_CLOSE_DELAY=-1")
                .setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
                .setProperty("hibernate.hbm2ddl.auto", "create")
                .buildSessionFactory();
    }

    @AfterClass
    public static void close() {
        sessionFactory.close();
    }

    /**
     * Runs the work inside one transaction and commits before returning its result.
     * Try-with-resources closes the session whether the work returns or throws.
     */
    private static <T> T inTransaction(Function<Session, T> work) {
        try (Session session = sessionFactory.openSession()) {
            session.beginTransaction();
            T result = work.apply(session);
            session.getTransaction().commit();
            return result;
        }
    }

    private static Serializable save(Object entity) {
        // session.save returns the identifier Hibernate generated, so tests get the id without
        // reading it off the entity.
        return inTransaction(session -> session.save(entity));
    }

    private static <T> T load(Class<T> type, Serializable id) {
        // session.get returns null when no row has this id, so a lost save surfaces as a
        // NullPointerException in the assertions that follow.
        return inTransaction(session -> session.get(type, id));
    }

    @Test
    public void gatewaySessionGetsUuidAndJoinsItsRoomAddress() {
        TblGatewaySession gatewaySession = new TblGatewaySession();
        gatewaySession.setScgSn("SCG0001");
        gatewaySession.setCommunityname("Garden");
        gatewaySession.setBuilname("8");
        gatewaySession.setHouseID("101");
        Serializable id = save(gatewaySession);

        // The cast requires a String id; a numeric generated id would throw ClassCastException
        // here. The length must be exactly 32 characters.
        assertEquals(32, ((String) id).length());
        TblGatewaySession loaded = load(TblGatewaySession.class, id);
        assertEquals("SCG0001", loaded.getScgSn());
        // The reloaded entity joins community, building and house with hyphens: "Garden", "8" and
        // "101" give "Garden-8-101".
        assertEquals("Garden-8-101", loaded.getRoomAddress());
    }

    @Test
    public void greenCircleStatusAndKnxAddressGetIdentityIds() {
        TblGreenCircleStatus status = new TblGreenCircleStatus();
        status.setRoomId("room-101");
        status.setThermostat("24");
        status.setErrorPurifationBoxC4("1");
        Serializable statusId = save(status);
        assertNotNull(statusId);

        TblGreenCircleStatus loadedStatus = load(TblGreenCircleStatus.class, statusId);
        assertEquals("room-101", loadedStatus.getRoomId());
        assertEquals("24", loadedStatus.getThermostat());
        assertEquals("1", loadedStatus.getErrorPurifationBoxC4());
        // Reads the column by its SQL name, proving the field maps to column
        // error_purifation_box_c4 in table tbl_green_circle_status and not merely that the value
        // round-trips.
        Object column = inTransaction(session -> session
                .createNativeQuery("select error_purifation_box_c4 from tbl_green_circle_status where id = :id")
                .setParameter("id", statusId).getSingleResult());
        assertEquals("1", column);

        TblKnxAddress knxAddress = new TblKnxAddress();
        knxAddress.setRoomId("room-101");
        // Each segment is 20 characters, so 50 repeats make a 1000-character value; the reload
        // must return it untruncated.
        String info = StringUtils.repeat("k1-1/0/6-1.001-null:", 50);
        knxAddress.setKnxAddressInfo(info);
        Serializable knxId = save(knxAddress);
        assertNotNull(knxId);
        assertEquals(info, load(TblKnxAddress.class, knxId).getKnxAddressInfo());
    }
}
