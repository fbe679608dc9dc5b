/*
 * Builds a map from each field declared on an object's own class to the String.valueOf of its
 * current value, read by reflection.
 */
package com.garlelor.midezhidian.agent.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>将对象的所有字段映射成一个Map集合<p>
 */
public final class ObjectFieldMapper
{
    public static Map<String, String> toFieldMap(Object entity)
    {
        Map<String, String> map = new HashMap<>();
        // getDeclaredFields skips inherited fields but includes private and static ones; a null
        // value is stored as the text "null".
        Field[] fields = entity.getClass().getDeclaredFields();
        for (Field field : fields)
        {
            try
            {
                boolean accessible = field.isAccessible();
                field.setAccessible(true);
                Object value = field.get(entity);
                map.put(field.getName(), String.valueOf(value));
                field.setAccessible(accessible);
            }
            catch (Exception e)
            {
                // A field that cannot be read is only printed and left out of the map; the loop
                // goes on with the rest.
                e.printStackTrace();
            }

        }
        return map;
    }
}
