/*
 * Shared constants for the generator tools: property keys, properties file names, the modules
 * folder name and file suffixes.
 */
package nc.bs.deploy.ejb;

import java.io.File;

public interface IUserConfig {
  //fixed IO path
  static final String MODULE_PATH = "module.path";
  static final String TARGET_PATH = "target.path";
  static final String LOCAL = "local";
  static final String PROPERTIES_FILE = "ejbgenerator.properties";
  //多个bo代码生成工具属性配置文件
  static final String BOPROPERTIES_FILE = "bogenerator.properties";
  static final String MULTIBOPROPERTIES_FILE = "multibogenerator.properties";
  
  
  static final String MODULES = "modules";
  /**
   * The path to a module descriptor relative to the module folder, for example
   * /META-INF/module.xml with the Unix separator.
   */
  static final String MODULE_PATH_SUFFIX = File.separator+"META-INF"+File.separator+ "module.xml";
  static final String BOSUFFIX = "BO.java";
}
