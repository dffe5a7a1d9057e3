/*
 * Routes every per-model operation of a Realm database to the proxy class paired with one of 34
 * fixed model classes. The classes are collected once into an unmodifiable registry that
 * getModelClasses returns, and every other method walks an if/else chain over the same classes in
 * the same order, calling the matching proxy's static method: schema map, column info, simple
 * name, new instance, copy or update, insert, insert or update, JSON import and detached copy.
 * Methods that receive a Class call checkClass first. The copy and insert methods take the class
 * from the object, using its superclass when it is already a proxy, while createDetachedCopy
 * always uses the superclass. A class that no branch names ends in the exception from
 * getMissingProxyClassException.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends RealmProxyMediator and overrides its per-model hooks. The only state is the static
 * MODEL_CLASSES set, so instances hold no fields of their own and any two instances behave the
 * same. Every override that dispatches by class repeats the same 34 comparisons. Adding or
 * removing a model class therefore means editing the registry, the schema map and each chain
 * together. A chain that lacks a class rejects it at its end even though getModelClasses still
 * lists it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the 34 model classes this mediator serves. It is filled once during class
     * initialization and published only as an unmodifiable view, so a caller of getModelClasses
     * that tries add, remove or clear gets UnsupportedOperationException. Every class listed here
     * needs a matching branch in each dispatch chain below. A class listed here but missing from a
     * chain would be reported as supported and then fail at that chain's end.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 34 equals the number of add calls that follow. HashSet rounds it
        // up to a 64-bucket table whose resize threshold, at the default 0.75 load factor, is 48
        // entries. The 34 classes therefore fit without a rehash, and up to 14 more could be added
        // before one happens.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(34);
        // The order of these add calls is repeated in the schema map and in every if/else chain
        // below, which makes a missing entry easy to spot when lists are compared side by side.
        // The order has no effect on the set itself, because a HashSet iterates by hash, not by
        // insertion.
        modelClasses.add(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.ProductDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.TableDB.class);
        // Membership is by Class object, not by simple name, so the subpackage a model lives in
        // does not matter here. Eight subpackages are used (printing_issue, payment, vouchers,
        // promos, events, kitchen, customer, legal_entity), and twelve classes sit directly in the
        // entities package.
        modelClasses.add(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.payment.PaymentDB.class);
        // RealmString, PromoBonus, PromoCondition and CustomerAddress are the four entries without
        // a DB suffix. Nothing in this mediator relies on a suffix, since every lookup compares
        // Class objects or returns a literal name.
        modelClasses.add(io.prirerel.pos.data.db.entities.RealmString.class);
        // PaymentMethodDB sits in the top-level entities package, not in payment beside
        // PaymentInfoDB and PaymentDB. Every chain below uses this same fully qualified class, so
        // moving it would require changing every reference here.
        modelClasses.add(io.prirerel.pos.data.db.entities.PaymentMethodDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.OfflineUserDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.ProductPropertyDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.promos.PromoBonus.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.promos.PromoDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.promos.PromoCondition.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.OrderItemDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.OrderDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.customer.CustomerDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class);
        modelClasses.add(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class);
        // The wrap happens after all 34 adds, and the language runs a static initializer to
        // completion before any static method of the class can use the field. Readers therefore
        // never see a partly filled set. The mutable HashSet reference stays local to this block,
        // so the unmodifiable view is the only way to reach the entries.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map from each model class to the schema its proxy expects, calling each proxy's
     * static getExpectedObjectSchemaInfo once per class. A fresh HashMap is returned on every
     * call, so a caller may change its copy without affecting later calls, and each call repeats
     * all 34 proxy calls. The keys are exactly the classes in MODEL_CLASSES. A class added to one
     * list and not the other would leave a registered model without an expected schema, or a
     * schema keyed by a class that getModelClasses does not report.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The capacity of 34 matches the 34 put calls below. As with the registry set, this gives
        // a 64-bucket table that never reaches its 48-entry resize threshold.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(34);
        // Each put pairs a model class with the proxy of the same name. Both sides are typed only
        // by wildcard or by OsObjectSchemaInfo, so pairing one class with another class's proxy
        // would still compile and would silently attach the wrong schema to a key.
        infoMap.put(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class, io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.ProductDB.class, io_prirerel_pos_data_db_entities_ProductDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.TableDB.class, io_prirerel_pos_data_db_entities_TableDBRealmProxy.getExpectedObjectSchemaInfo());
        // For subpackaged classes the proxy name carries the package path with dots replaced by
        // underscores, as with printing_issue_PrintingIssueDBRealmProxy for PrintingIssueDB. The
        // same naming holds for every proxy referenced in this file, which helps when matching a
        // class to its proxy while editing.
        infoMap.put(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class, io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class, io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class, io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.payment.PaymentDB.class, io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.RealmString.class, io_prirerel_pos_data_db_entities_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.PaymentMethodDB.class, io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.OfflineUserDB.class, io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.ProductPropertyDB.class, io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class, io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class, io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class, io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.promos.PromoBonus.class, io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class, io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.getExpectedObjectSchemaInfo());
        // PromoDB, ProductSelectorDB, PromoCondition, PromoBonus and PromoWeekdayScheduleDB make
        // up the promos group. Their entries are spread over five puts like any others, with no
        // grouping in the map, since HashMap keys carry no order.
        infoMap.put(io.prirerel.pos.data.db.entities.promos.PromoDB.class, io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class, io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.promos.PromoCondition.class, io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.OrderItemDB.class, io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class, io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class, io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class, io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class, io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class, io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class, io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class, io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class, io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class, io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.OrderDB.class, io_prirerel_pos_data_db_entities_OrderDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.customer.CustomerDB.class, io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class, io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class, io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class, io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned only after all 34 puts succeed. If any proxy's
        // getExpectedObjectSchemaInfo throws, the exception propagates and the caller receives no
        // partial map.
        return infoMap;
    }

    /**
     * Returns the column-index object for one model class by passing schemaInfo to that class's
     * proxy. After checkClass, the class is compared with each model class in registry order, so
     * the cost grows with position: ProductPropertyOptionDB matches on the first comparison,
     * LegalEntityDB only on the 34th. copyOrUpdate below casts whatever
     * realm.getSchema().getColumnInfo returns for a class to that proxy's own ColumnInfo subtype.
     * The object the schema holds for a class must therefore be of the type the matching branch
     * here produces.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any branch, so a class it rejects never reaches a proxy. For a
        // class it lets through, the chain below still ends in its own exception if no branch
        // names that class.
        checkClass(clazz);

        // The comparison is Class.equals, which for Class objects is reference identity. Only the
        // exact model class matches; a subclass, or a proxy class passed in place of its model,
        // falls through all 34 branches to the exception.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            return io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return io_prirerel_pos_data_db_entities_ProductDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return io_prirerel_pos_data_db_entities_TableDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            // Only the Class literal and the proxy name differ between branches; the schemaInfo
            // argument is passed through untouched. A copied branch that keeps the previous proxy
            // name would return another class's column info without any compile error, because
            // every branch's return type is just ColumnInfo.
            return io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            return io_prirerel_pos_data_db_entities_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            return io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            return io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            // PromoDB is the 17th comparison, roughly the middle of the chain. Moving frequently
            // used classes to the front would change only the number of equals calls, not the
            // result, because at most one branch can match a given class.
            return io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            return io_prirerel_pos_data_db_entities_OrderDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            return io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            // LegalEntityDB is the last branch, so it is the most expensive class to look up here
            // and in every other chain. A new class appended after it becomes the new last entry.
            return io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz passed checkClass yet equals none of the 34 model classes.
        // getMissingProxyClassException returns an exception object and this line throws it, so
        // the method has no path that ends without a value.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a fixed string without using reflection: each branch returns a literal
     * equal to the class's simple name with its package dropped. For example,
     * printing_issue.PrintingIssueDB yields "PrintingIssueDB" and customer.CustomerAddress yields
     * "CustomerAddress". All 34 literals are distinct, so no two classes share a name. A new model
     * whose simple name repeats an existing one, even in another subpackage, would break that.
     * Nothing derives the literals from the classes, so renaming a class requires editing its
     * string here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs before the chain for the same reason as in createColumnInfo: a rejected class gets
        // no name at all, rather than a wrong one.
        checkClass(clazz);

        // The chain follows registry order. A class in MODEL_CLASSES but missing here would reach
        // the exception at the end even though getModelClasses lists it, so every added model
        // needs a branch in this method too.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            return "ProductPropertyOptionDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return "ProductDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return "TableDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            // The subpackage printing_issue does not appear in the result; only the final segment
            // is returned. Two classes named PrintingIssueDB in different packages would therefore
            // produce the same string.
            return "PrintingIssueDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return "OrderItemPropertyDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return "PaymentInfoDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return "PaymentDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            // The string is returned exactly as the class is named, with no DB suffix added. This
            // shows the literal is copied from the class name, not built from a pattern shared
            // with the other entries.
            return "RealmString";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            return "PaymentMethodDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return "OfflineUserDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return "ProductPropertyDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return "VoucherSelectorTriggerDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return "VoucherPatternDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return "OrderItemPropertyOptionDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            // PromoBonus yields "PromoBonus". No literal in this method strips or adds a suffix,
            // so each string equals the simple name of the class it answers for.
            return "PromoBonus";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return "PromoWeekdayScheduleDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            return "PromoDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return "ProductSelectorDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return "PromoCondition";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return "OrderItemDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return "CashmovementEventDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return "PrecheckPrintingEventDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return "CashdrawerOpeningDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return "UnsyncedDeletedEventDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return "KitchenDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return "PrinterDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return "KdsDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return "AdsDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return "LoyaltyProgramDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            return "OrderDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return "CustomerDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            // CustomerAddress and CustomerDB share the customer subpackage but return unrelated
            // strings, since names are per class and carry no package or group information.
            return "CustomerAddress";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return "FiscalPrinterDB";
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            return "LegalEntityDB";
        }
        // Reached for any class not matched above. No name is returned in that case, so callers
        // never receive null or an empty string from this method.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy for clazz with its no-argument constructor. The realm, row, column info,
     * default-value flag and excluded field names are not passed through that constructor but
     * through the context object obtained from BaseRealm.objectContext. The order is: set the
     * context, check the class, construct the proxy, then clear the context in finally. baseRealm
     * arrives as Object and is cast to BaseRealm inside the try, so a wrong type fails with
     * ClassCastException and the finally still clears.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try so that the finally block below can see and clear the same
        // object. Declaring it inside the try would put it out of the finally block's scope.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set runs before checkClass, so the context is already filled if checkClass throws.
            // The finally block undoes that on every path, which is why placing the check after
            // set leaves no state behind.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
                // The proxy is built with no arguments, so the values stored in the context just
                // above are the only route by which this call's row and column info could reach
                // it. clazz.cast then checks at run time that the proxy is an instance of the
                // requested class.
                return clazz.cast(new io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_ProductDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_TableDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_RealmStringRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
                // OfflineUserDB is the tenth comparison. Each miss before it is one equals call on
                // a Class, and all of them happen while the context is already filled, since set
                // precedes the chain.
                return clazz.cast(new io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_OrderDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
                return clazz.cast(new io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy());
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
                // The last branch, like the others, returns from inside the try. The finally block
                // therefore runs after the proxy is constructed and cast, but before the caller
                // receives it.
                return clazz.cast(new io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy());
            }
            // Thrown from inside the try, so the finally block below clears the context before the
            // exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit: any of the 34 returns, a checkClass failure, the missing-proxy
            // throw, or a ClassCastException. The realm, row and column info set above are
            // therefore never left in the context once newInstance returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, without copying. The set cannot change, so
     * callers may keep the reference, and it always holds exactly the 34 classes added in the
     * static block. Its iteration order is set by the HashSet, not by the order of the add calls.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj to its proxy's copyOrUpdate together with the realm's ColumnInfo for that class
     * and the caller's update flag, cache and import flags, all unchanged, and returns the proxy's
     * result cast to E. There is no checkClass call, because no Class argument is given; the chain
     * itself rejects unknown classes. A null obj fails with NullPointerException at getClass,
     * since instanceof is false for null and the second branch of the conditional is taken.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example of resolving the class: a ProductDB created with new is not a RealmObjectProxy,
        // so getClass gives ProductDB and the second branch matches. A ProductDB read from a realm
        // is an instance of the ProductDB proxy, whose superclass is ProductDB, so the same branch
        // matches. An object of an unlisted class, or of a subclass of a model class, matches
        // nothing and reaches the exception.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            // The column info is read from realm.getSchema() on every call and cast to this
            // proxy's ProductPropertyOptionDBColumnInfo while the arguments are being evaluated. A
            // schema entry of another ColumnInfo type would fail with ClassCastException before
            // the proxy's copyOrUpdate is entered.
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.ProductPropertyOptionDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class), (io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_ProductDBRealmProxy.ProductDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.ProductDB.class), (io.prirerel.pos.data.db.entities.ProductDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_TableDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_TableDBRealmProxy.TableDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.TableDB.class), (io.prirerel.pos.data.db.entities.TableDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.PrintingIssueDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class), (io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.OrderItemPropertyDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class), (io.prirerel.pos.data.db.entities.OrderItemPropertyDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.PaymentInfoDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class), (io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.PaymentDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.payment.PaymentDB.class), (io.prirerel.pos.data.db.entities.payment.PaymentDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_RealmStringRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_RealmStringRealmProxy.RealmStringColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.RealmString.class), (io.prirerel.pos.data.db.entities.RealmString) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            // Every branch passes its arguments in the same order: realm, column info, object,
            // update, cache, flags. The object cast, here to PaymentMethodDB, cannot fail, because
            // clazz was taken from obj itself, either as its own class or as the superclass of its
            // proxy.
            return clazz.cast(io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.PaymentMethodDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.PaymentMethodDB.class), (io.prirerel.pos.data.db.entities.PaymentMethodDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.OfflineUserDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.OfflineUserDB.class), (io.prirerel.pos.data.db.entities.OfflineUserDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.ProductPropertyDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.ProductPropertyDB.class), (io.prirerel.pos.data.db.entities.ProductPropertyDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.VoucherSelectorTriggerDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class), (io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.VoucherPatternDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class), (io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.OrderItemPropertyOptionDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class), (io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.PromoBonusColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.promos.PromoBonus.class), (io.prirerel.pos.data.db.entities.promos.PromoBonus) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.PromoWeekdayScheduleDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class), (io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            // Within one branch, the proxy name appears twice (the static call and the nested
            // PromoDBColumnInfo type) and the model class three times (the equals test, the
            // getColumnInfo argument and the object cast). All five must change together when a
            // branch is copied for a new class.
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.PromoDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.promos.PromoDB.class), (io.prirerel.pos.data.db.entities.promos.PromoDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.ProductSelectorDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class), (io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.PromoConditionColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.promos.PromoCondition.class), (io.prirerel.pos.data.db.entities.promos.PromoCondition) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.OrderItemDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.OrderItemDB.class), (io.prirerel.pos.data.db.entities.OrderItemDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.CashmovementEventDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class), (io.prirerel.pos.data.db.entities.events.CashmovementEventDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.PrecheckPrintingEventDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class), (io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.CashdrawerOpeningDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class), (io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.UnsyncedDeletedEventDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class), (io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.KitchenDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class), (io.prirerel.pos.data.db.entities.kitchen.KitchenDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.PrinterDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class), (io.prirerel.pos.data.db.entities.kitchen.PrinterDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.KdsDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class), (io.prirerel.pos.data.db.entities.kitchen.KdsDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.AdsDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class), (io.prirerel.pos.data.db.entities.kitchen.AdsDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.LoyaltyProgramDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class), (io.prirerel.pos.data.db.entities.LoyaltyProgramDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            // cache is the caller's map, passed by reference, so any entries the proxy adds are
            // still in it after this method returns. Reusing one map across several copyOrUpdate
            // calls therefore carries those entries from one call to the next.
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_OrderDBRealmProxy.OrderDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.OrderDB.class), (io.prirerel.pos.data.db.entities.OrderDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.CustomerDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.customer.CustomerDB.class), (io.prirerel.pos.data.db.entities.customer.CustomerDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.CustomerAddressColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class), (io.prirerel.pos.data.db.entities.customer.CustomerAddress) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.FiscalPrinterDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class), (io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) obj, update, cache, flags));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            // The last branch matches only LegalEntityDB. The cast of obj and the cast of the
            // column info both name the legal_entity package; the package appears nowhere else in
            // the branch.
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.copyOrUpdate(realm, (io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.LegalEntityDBColumnInfo) realm.getSchema().getColumnInfo(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class), (io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) obj, update, cache, flags));
        }
        // Reached for any class outside the 34. Unlike the Class-taking methods, this path has no
        // checkClass before it, so this throw is the only rejection an unknown object meets here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into realm through its proxy's insert, sharing the caller's cache, which
     * maps objects to long values, with the proxy. Nothing is returned, so the proxy call is the
     * method's only effect. Class resolution is the same as in copyOrUpdate: proxy instances use
     * their superclass, plain instances their own class. A null object fails at getClass with
     * NullPointerException before any branch runs.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Unlike copyOrUpdate, no ColumnInfo is looked up here; each proxy's insert receives only
        // the realm, the object cast to its model type, and the cache. Any schema lookup therefore
        // happens inside the proxy, not in this mediator.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            io_prirerel_pos_data_db_entities_TableDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.TableDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.payment.PaymentDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.RealmString) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.PaymentMethodDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OfflineUserDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductPropertyDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoBonus) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoCondition) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            // CashmovementEventDB heads the events group of four: CashmovementEventDB,
            // PrecheckPrintingEventDB, CashdrawerOpeningDB and UnsyncedDeletedEventDB. Each has
            // its own branch in every chain, like any other model.
            io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.CashmovementEventDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.KitchenDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.PrinterDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.KdsDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.AdsDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.LoyaltyProgramDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.customer.CustomerDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.customer.CustomerAddress) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) object, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) object, cache);
        } else {
            // The explicit else makes the throw run only when none of the 34 comparisons succeed.
            // In a void method no return skips the code after the chain, so a throw placed after
            // the chain without else would fire even after a successful insert.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, choosing the proxy from the first element only. That element
     * goes through its proxy's single-object insert. If anything remains, the same iterator, now
     * on the second element, goes to that proxy's iterator-taking insert. Every element after the
     * first is handed to the proxy chosen for the first, so the collection is expected to hold a
     * single model class. An empty collection does nothing beyond allocating an empty cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves the whole call. Taking the first element through it below is what
        // keeps that element from reaching the proxy a second time in the bulk step.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves both the first element and the rest, so the single insert and the bulk
        // insert work on the same map. Its capacity is the collection size; for example, 200
        // objects gives a requested capacity of 200, which HashMap rounds up to a 256-bucket
        // table.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // False for an empty collection. In that case no class is resolved, no proxy is called and
        // no exception is thrown, so the method returns without touching realm.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example: for [OrderDB a, OrderDB b, OrderDB c], a fails the first 29 comparisons,
            // matches the OrderDB branch and is inserted alone. The iterator then stands on b, so
            // the OrderDB proxy's iterator-taking insert receives b and c.
            if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
                io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
                io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
                io_prirerel_pos_data_db_entities_TableDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.TableDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
                io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
                io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
                io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
                io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.payment.PaymentDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
                io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.RealmString) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
                io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.PaymentMethodDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
                io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OfflineUserDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
                io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.ProductPropertyDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
                io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
                io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
                io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoBonus) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
                io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.promos.PromoCondition) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
                // OrderItemDB, the 20th comparison, is looked up once per call no matter how many
                // items the collection holds. For a list of 500 items the chain still runs only
                // twice, once here and once in the bulk step.
                io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderItemDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.CashmovementEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
                io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.KitchenDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.PrinterDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.KdsDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.kitchen.AdsDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
                io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.LoyaltyProgramDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
                io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.OrderDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
                io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.customer.CustomerDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
                io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.customer.CustomerAddress) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
                io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
                io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insert(realm, (io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) object, cache);
            } else {
                // Thrown before the bulk step, so when the first element's class is unknown this
                // method inserts no element at all, including none of the later ones.
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection. The single object is then written only by the
            // single insert above, and no iterator-taking insert is called.
            if (iterator.hasNext()) {
                // The second chain tests the same clazz again in the same order, so it selects the
                // same proxy as the first. Its final else can be reached only if the two chains
                // list different classes.
                if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
                    // The iterator itself is passed, not a list, so the proxy consumes whatever
                    // remains. This method never reads the iterator after the call, so how far it
                    // advances is up to the proxy.
                    io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
                    io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
                    io_prirerel_pos_data_db_entities_TableDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
                    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
                    io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
                    io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
                    io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
                    io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
                    io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
                    io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
                    io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
                    io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
                    // The bulk branch calls the same proxy that handled the first element; here
                    // OrderItemDB's iterator-taking insert continues from the second item with the
                    // same cache.
                    io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
                    io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
                    io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
                    io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
                    io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
                    io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
                    // Last bulk branch. The iterator passed to the proxy receives every element
                    // after the first, including any whose class differs from LegalEntityDB.
                    io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Reachable only if the second chain lacks a class the first chain names,
                    // since the first chain has already thrown for any class it does not name.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same resolution and dispatch as the single insert, but it calls each proxy's insertOrUpdate.
     * The cache has the same object-to-long type as in insert, and the caller's map is passed by
     * reference to the proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The insert and insertOrUpdate chains must name the same classes. A model present in one
        // and absent from the other would be accepted by one method and rejected by the other with
        // the missing-proxy exception.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            io_prirerel_pos_data_db_entities_TableDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.TableDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.payment.PaymentDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.RealmString) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.PaymentMethodDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OfflineUserDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductPropertyDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoBonus) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoCondition) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            // OrderItemDB resolves here exactly as in insert: a managed item through its proxy's
            // superclass, an unmanaged one through its own class. Both reach this branch.
            io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.CashmovementEventDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.KitchenDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.PrinterDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.KdsDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.AdsDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.LoyaltyProgramDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.customer.CustomerDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.customer.CustomerAddress) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) obj, cache);
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) obj, cache);
        } else {
            // The explicit else keeps the throw from running after a matched branch, for the same
            // reason as in insert: a void method has no return to skip code after the chain.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element goes through its proxy's single
     * insertOrUpdate, and the remainder goes through the same proxy's iterator-taking
     * insertOrUpdate. One cache, sized to the collection, is shared by both steps. An empty
     * collection resolves no class and returns at once.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized like the insert cache. For a collection of one, the map is created with capacity 1
        // and used only by the single insertOrUpdate, because the bulk step does not run.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Only this check guards the call to iterator.next; without it, an empty collection would
        // make next throw NoSuchElementException.
        if (iterator.hasNext()) {
            //  remember the first object to figure out the real class of the object
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Example of a mixed collection: with [CustomerDB x, CustomerAddress y], x selects the
            // CustomerDB branch, and y is then passed in the iterator to the CustomerDB proxy, not
            // to the CustomerAddress one, because the class is decided once from the first
            // element.
            if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
                io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
                io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
                io_prirerel_pos_data_db_entities_TableDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.TableDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
                io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
                io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
                io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
                io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.payment.PaymentDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
                io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.RealmString) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
                io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.PaymentMethodDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
                io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OfflineUserDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
                io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.ProductPropertyDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
                io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
                io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
                io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoBonus) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
                io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
                io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.promos.PromoCondition) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
                io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderItemDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.CashmovementEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
                io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
                io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.KitchenDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.PrinterDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.KdsDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
                io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.kitchen.AdsDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
                io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.LoyaltyProgramDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
                io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.OrderDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
                io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.customer.CustomerDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
                io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.customer.CustomerAddress) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
                io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) object, cache);
            } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
                io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insertOrUpdate(realm, (io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) object, cache);
            } else {
                // Thrown before the bulk step, so an unknown first element means nothing from the
                // collection is written by this method.
                throw getMissingProxyClassException(clazz);
            }
            // The bulk step runs only when at least two elements were supplied. For exactly one
            // element, the single insertOrUpdate above is the whole job.
            if (iterator.hasNext()) {
                if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
                    // The same clazz chosen by the first chain picks the bulk branch here, so the
                    // first element and the rest always go to one proxy.
                    io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
                    io_prirerel_pos_data_db_entities_ProductDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
                    io_prirerel_pos_data_db_entities_TableDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
                    io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
                    io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
                    io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
                    io_prirerel_pos_data_db_entities_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
                    io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
                    io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
                    io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
                    io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
                    io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
                    io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
                    io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
                    io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
                    io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
                    io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
                    io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
                    io_prirerel_pos_data_db_entities_OrderDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
                    io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
                    io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
                    io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
                    // Last bulk branch. It receives the iterator positioned after the first
                    // LegalEntityDB, with the cache already holding any entries that the single
                    // call added.
                    io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reachable only if this bulk chain omits a class that the first chain names;
                    // otherwise the first chain has already matched or thrown.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject by passing json and the update flag
     * to that class's proxy, then casting the result to E. Any JSONException the proxy raises
     * propagates to the caller unchanged, as the throws clause declares. Unlike the copy and
     * insert methods, a Class is given here, so checkClass runs before any comparison.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException
    {
        // The check runs before json is looked at, so an unsupported class is rejected without the
        // document being read by any proxy.
        checkClass(clazz);

        // As in the other Class-based chains, equals identity means only the exact model class
        // matches. Asking for the ProductPropertyOptionDB proxy class instead of
        // ProductPropertyOptionDB itself falls through to the exception.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_TableDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            // update is passed untouched to the proxy; this method neither reads it nor changes
            // behavior on it. Whatever true and false mean is decided entirely by the PromoDB
            // proxy's createOrUpdateUsingJsonObject.
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            // clazz.cast checks at run time that the proxy's result is a LegalEntityDB. A null
            // result passes cast unchanged, so whatever the proxy returns is returned as is.
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached when clazz passed checkClass but matches none of the 34 branches; no JSON is
        // read in that case.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the matching proxy and returns
     * it cast to E. There is no update flag and no cache. IOException from the reader or the proxy
     * propagates unchanged, as the throws clause declares. The reader is passed as is, so how far
     * the stream advances depends on the proxy, not on this method.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException
    {
        // Runs before the reader is passed anywhere, so an unsupported class is rejected before
        // any proxy reads from the stream.
        checkClass(clazz);

        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            // The proxy receives the realm and the reader, and nothing else. Any settings the JSON
            // import needs must come from the realm or the stream, because this branch passes no
            // other arguments.
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_TableDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            // PromoDB, like every model, has its own stream branch. A class present in the
            // JSONObject chain but missing here could be imported from a JSONObject but not from a
            // stream.
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached when no branch names clazz. checkClass has already run, so only classes it
        // accepts but this chain lacks arrive here, and the stream has not been read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a detached copy of realmObject through its proxy, passing maxDepth, a starting depth
     * of 0 and the caller's cache, which maps models to CacheData. The class is always taken from
     * getClass().getSuperclass(), with no instanceof test, so realmObject must be a proxy
     * instance. For a managed ProductDB the superclass is ProductDB and the second branch matches.
     * A plain ProductDB instead yields its own parent class, matches no branch and reaches the
     * exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Because the superclass is used unconditionally, passing the model class of an unmanaged
        // object resolves to whatever class that model extends, which none of the 34 branches
        // name.
        if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyOptionDB.class)) {
            // Depth 0 is passed for the object the caller handed in, while maxDepth is passed
            // untouched. The proxy therefore receives both the current depth and the limit, and
            // counting always starts from zero at this entry point.
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyOptionDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.ProductPropertyOptionDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.ProductDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.TableDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_TableDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.TableDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_printing_issue_PrintingIssueDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.OrderItemPropertyDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentInfoDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentInfoDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.payment.PaymentInfoDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.payment.PaymentDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_payment_PaymentDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.payment.PaymentDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.RealmString.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_RealmStringRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.PaymentMethodDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_PaymentMethodDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.PaymentMethodDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OfflineUserDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OfflineUserDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.OfflineUserDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.ProductPropertyDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_ProductPropertyDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.ProductPropertyDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherSelectorTriggerDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_vouchers_VoucherPatternDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemPropertyOptionDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.OrderItemPropertyOptionDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoBonus.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoBonusRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.promos.PromoBonus) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoWeekdayScheduleDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.promos.PromoWeekdayScheduleDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.promos.PromoDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.ProductSelectorDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_ProductSelectorDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.promos.ProductSelectorDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.promos.PromoCondition.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_promos_PromoConditionRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.promos.PromoCondition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderItemDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderItemDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.OrderItemDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashmovementEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashmovementEventDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.events.CashmovementEventDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_PrecheckPrintingEventDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_CashdrawerOpeningDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_events_UnsyncedDeletedEventDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.events.UnsyncedDeletedEventDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KitchenDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KitchenDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.kitchen.KitchenDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.PrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_PrinterDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.kitchen.PrinterDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.KdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_KdsDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.kitchen.KdsDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.kitchen.AdsDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_kitchen_AdsDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.kitchen.AdsDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.LoyaltyProgramDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_LoyaltyProgramDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.LoyaltyProgramDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.OrderDB.class)) {
            // An OrderDB proxy's superclass is OrderDB, so it matches here at the 30th comparison.
            // The cache map is passed by reference, so any entries the proxy adds stay in the
            // caller's map after the copy.
            return clazz.cast(io_prirerel_pos_data_db_entities_OrderDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.OrderDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.customer.CustomerDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.customer.CustomerAddress.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_customer_CustomerAddressRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.customer.CustomerAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB.class)) {
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_FiscalPrinterDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB.class)) {
            // The last branch casts realmObject to LegalEntityDB. The cast cannot fail, since the
            // branch is reached only when the object's superclass is that class.
            return clazz.cast(io_prirerel_pos_data_db_entities_legal_entity_LegalEntityDBRealmProxy.createDetachedCopy((io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB) realmObject, 0, maxDepth, cache));
        }
        // Reached for non-proxy objects and for proxies of classes outside the registry. In both
        // cases no copy is made and the cache is left as the caller passed it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true. The result does not depend on which classes are registered or on
     * any state of this mediator, so every instance and every call gives the same answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
