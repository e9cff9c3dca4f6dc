package com.velroto.smartsms.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.velroto.log.Logger;
import com.velroto.smartsms.dao.annotation.DbField;
import com.velroto.smartsms.dao.annotation.DbTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the fields of T to the columns of its table: the column is the DbField name, else the field
 * name. String[] and Bitmap fields are not stored. Conditions and updates use the non-null fields
 * of the object given.
 */
public class BaseDao<T> implements IbaseDao<T> {

	private static final String TAG = "BaseDao";

	private SQLiteDatabase sqLiteDatabase;
	private Class<T> entityClass;
	private String tableName;
	/** column name -> field */
	private Map<String, Field> columnFields = new LinkedHashMap<String, Field>();

	public void init(SQLiteDatabase sqLiteDatabase, Class<T> entityClass) {
		this.sqLiteDatabase = sqLiteDatabase;
		this.entityClass = entityClass;
		DbTable table = entityClass.getAnnotation(DbTable.class);
		tableName = table != null ? table.value() : entityClass.getSimpleName();
		for (Field field : entityClass.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || field.isSynthetic()
					|| field.getType() == String[].class || field.getType() == Bitmap.class) {
				continue;
			}
			field.setAccessible(true);
			DbField dbField = field.getAnnotation(DbField.class);
			columnFields.put(dbField != null ? dbField.value() : field.getName(), field);
		}
		StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName).append("(");
		boolean first = true;
		for (Map.Entry<String, Field> entry : columnFields.entrySet()) {
			if (!first) {
				sql.append(",");
			}
			first = false;
			sql.append(entry.getKey()).append(" ").append(columnType(entry.getValue().getType()));
		}
		sql.append(")");
		Logger.d(TAG, sql.toString());
		sqLiteDatabase.execSQL(sql.toString());
	}

	private static String columnType(Class<?> type) {
		if (type == Long.class || type == long.class || type == Integer.class || type == int.class
				|| type == Boolean.class || type == boolean.class) {
			return "INTEGER";
		}
		if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
			return "REAL";
		}
		if (type == byte[].class) {
			return "BLOB";
		}
		return "TEXT";
	}

	@Override
	public long insert(T entity) {
		return sqLiteDatabase.insert(tableName, null, toContentValues(entity));
	}

	@Override
	public long update(T entity, T where) {
		Condition condition = new Condition(toContentValues(where));
		return sqLiteDatabase.update(tableName, toContentValues(entity), condition.clause, condition.args);
	}

	@Override
	public int delete(T where) {
		Condition condition = new Condition(toContentValues(where));
		return sqLiteDatabase.delete(tableName, condition.clause, condition.args);
	}

	@Override
	public List<T> query(T where) {
		return query(where, null, null, null);
	}

	@Override
	public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
		String limitString = null;
		if (startIndex != null && limit != null) {
			limitString = startIndex + "," + limit;
		}
		Condition condition = new Condition(toContentValues(where));
		Cursor cursor = sqLiteDatabase.query(tableName, null, condition.clause, condition.args,
				null, null, orderBy, limitString);
		List<T> result = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				result.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private ContentValues toContentValues(T entity) {
		ContentValues values = new ContentValues();
		if (entity == null) {
			return values;
		}
		for (Map.Entry<String, Field> entry : columnFields.entrySet()) {
			Object value;
			try {
				value = entry.getValue().get(entity);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (value == null) {
				continue;
			}
			if (value instanceof Number) {
				if (value instanceof Double || value instanceof Float) {
					values.put(entry.getKey(), ((Number) value).doubleValue());
				} else {
					values.put(entry.getKey(), ((Number) value).longValue());
				}
			} else if (value instanceof Boolean) {
				values.put(entry.getKey(), (Boolean) value ? 1 : 0);
			} else if (value instanceof byte[]) {
				values.put(entry.getKey(), (byte[]) value);
			} else {
				values.put(entry.getKey(), value.toString());
			}
		}
		return values;
	}

	private T fromCursor(Cursor cursor) {
		T item;
		try {
			item = entityClass.newInstance();
			for (Map.Entry<String, Field> entry : columnFields.entrySet()) {
				int index = cursor.getColumnIndex(entry.getKey());
				if (index < 0 || cursor.isNull(index)) {
					continue;
				}
				Field field = entry.getValue();
				Class<?> type = field.getType();
				if (type == Long.class || type == long.class) {
					field.set(item, cursor.getLong(index));
				} else if (type == Integer.class || type == int.class) {
					field.set(item, cursor.getInt(index));
				} else if (type == Boolean.class || type == boolean.class) {
					field.set(item, cursor.getInt(index) != 0);
				} else if (type == Double.class || type == double.class) {
					field.set(item, cursor.getDouble(index));
				} else if (type == Float.class || type == float.class) {
					field.set(item, cursor.getFloat(index));
				} else if (type == byte[].class) {
					field.set(item, cursor.getBlob(index));
				} else {
					field.set(item, cursor.getString(index));
				}
			}
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return item;
	}

	/**
	 * "a=? and b=?" with its arguments, from the given column values; no clause when empty.
	 */
	private static class Condition {
		String clause;
		String[] args;

		Condition(ContentValues values) {
			if (values.size() == 0) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			List<String> list = new ArrayList<String>();
			for (String key : values.keySet()) {
				if (sb.length() > 0) {
					sb.append(" and ");
				}
				sb.append(key).append("=?");
				list.add(values.getAsString(key));
			}
			clause = sb.toString();
			args = list.toArray(new String[list.size()]);
		}
	}
}
