/*
 * Holds a named database connection whose name sits in a config holder and whose Connection is
 * built lazily by createDatabase. A deserialized instance with a non-empty directory builds its
 * connection from that directory through ExampleDBConnectionHelper.env. Any other instance looks
 * the connection up by name. Serialization appends a directory string after the default fields,
 * and readObject restores it. readXML sets the name, and clone swaps the name holder while the
 * thread's clone collector is detached.
 */
package com.talmeria.plugin.app.reuse.data;

import com.fr.base.CloneCollector;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;
import com.fr.data.impl.Connection;
import com.fr.data.impl.NameDatabaseConnection;
import com.fr.invoke.Reflect;
import com.fr.locale.InterProviderFactory;
import com.fr.stable.DBConnectionNotFoundException;
import com.fr.stable.StringUtils;
import com.fr.stable.xml.XMLableReader;
import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBConnectionHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * @Description 内置app数据库的连接
 */
public class AppNameDatabaseConnection extends NameDatabaseConnection {

	private static final long serialVersionUID = 8432735829030999113L;
	private Conf<String> name = Holders.simple("");
	/**
	 * Transient, so it is set only by readObject; an instance built by a constructor keeps "" and
	 * resolves its connection by name.
	 */
	private transient String appDataPath = "";


	public AppNameDatabaseConnection() {
	}

	public AppNameDatabaseConnection(String name) {
		this.name.set(name);
	}

	@Override
	public String getName() {
		return this.name.get();
	}

	@Override
	public Connection createDatabase(){
		// The result is cached in _database, so only the first call resolves a connection and
		// later calls return the same one.
		if (this._database == null) {

			//反序列化得到的数据库目录非空时，直接按该目录建立连接
			if (StringUtils.isNotEmpty(appDataPath)) {
				this._database = ExampleDBConnectionHelper.env(appDataPath);
				return _database;
			}

			// A null lookup result becomes a DBConnectionNotFoundException whose message ends with
			// ":" and the connection name.
			Connection connection = ExampleDBConnectionHelper.getConnection(this.getName());

			if (connection == null) {
				throw new DBConnectionNotFoundException(InterProviderFactory.getProvider().getLocText("Fine-Core_Can_Not_Create_Connection") + ":" + this.getName());
			} else {
				this._database = connection;
			}
		}
		return this._database;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the name, so two instances with the same name hash alike; a
		// null name hashes to 0.
		if (this.name.get() != null) {
			return this.name.get().hashCode();
		} else {
			return 0;
		}
	}


	@Override
	public void readXML(XMLableReader reader) {
		if (reader.isChildNode()) {
			String tmpVal;
			// Only a DatabaseName child node is read; other tags, and a null element value, leave
			// the current name unchanged.
			if ("DatabaseName".equals(reader.getTagName())
					&& (tmpVal = reader.getElementValue()) != null) {
				this.name.set(tmpVal);
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Reads the ThreadLocal stored in CloneCollector's field named threadLocal by reflection.
		ThreadLocal<CloneCollector> collectorThreadLocal = Reflect.on(CloneCollector.class).field("threadLocal").get();
		/*克隆期间暂时移除当前线程的克隆收集器，结束后恢复*/
		CloneCollector cloneCollector = collectorThreadLocal.get();
		collectorThreadLocal.remove();
		try {
			AppNameDatabaseConnection connection = (AppNameDatabaseConnection) super.clone();
			// The copy receives the holder's clone instead of the reference it got from
			// super.clone.
			connection.name = (Conf<String>) this.name.clone();
			return connection;
		} finally {
			// Runs in finally, so the collector is put back even when super.clone throws.
			collectorThreadLocal.set(cloneCollector);
		}
	}

	/**
	 * 序列化时额外写出内置数据库目录
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// Must stay in step with readObject: default fields first, then exactly one String object.
		out.writeObject(tryComputePath());
	}

	private void readObject(ObjectInputStream ins) throws IOException, ClassNotFoundException {
		ins.defaultReadObject();
		this.appDataPath = (String) ins.readObject();
	}

	private String tryComputePath() {

		try {
			// Only a connection named "AppData" carries a directory; any other name, or any
			// Throwable while computing it, writes "".
			if (!StringUtils.equals(this.getName(), "AppData")) {
				return "";
			}

			return H2ExampleDB.getEnvDBDir();

		} catch (Throwable ignore) {
			return "";
		}

	}
}
