/*
 * Declares a frozen Niagara enum with six permission values, read, write and invoke for operators
 * and for admins, whose ordinals are single bit flags rather than 0 to 5. Operator flags sit in
 * the low four bits and admin flags in the next four. The two make factories resolve an ordinal or
 * a tag through the enum range reached from a constant, and operatorRead is the default.
 */
package com.branonor.supervisor.util;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
    @Range(ordinal = BOasPermissionsEnum.OPERATOR_READ, value = "operatorRead"),
    @Range(ordinal = BOasPermissionsEnum.OPERATOR_WRITE, value = "operatorWrite"),
    @Range(ordinal = BOasPermissionsEnum.OPERATOR_INVOKE, value = "operatorInvoke"),
    @Range(ordinal = BOasPermissionsEnum.ADMIN_READ, value = "adminRead"),
    @Range(ordinal = BOasPermissionsEnum.ADMIN_WRITE, value = "adminWrite"),
    @Range(ordinal = BOasPermissionsEnum.ADMIN_INVOKE, value = "adminInvoke")
}, defaultValue = "operatorRead")
@SuppressWarnings("squid")
public final class BOasPermissionsEnum extends BFrozenEnum {

  public static final int OPERATOR_READ = 0x01;
  public static final int OPERATOR_WRITE = 0x02;
  public static final int OPERATOR_INVOKE = 0x04;

  public static final int ADMIN_READ = 0x10;
  public static final int ADMIN_WRITE = 0x20;
  public static final int ADMIN_INVOKE = 0x40;

  public static final BOasPermissionsEnum operatorRead = new BOasPermissionsEnum(OPERATOR_READ);
  public static final BOasPermissionsEnum operatorWrite = new BOasPermissionsEnum(OPERATOR_WRITE);
  public static final BOasPermissionsEnum operatorInvoke = new BOasPermissionsEnum(OPERATOR_INVOKE);

  public static final BOasPermissionsEnum adminRead = new BOasPermissionsEnum(ADMIN_READ);
  public static final BOasPermissionsEnum adminWrite = new BOasPermissionsEnum(ADMIN_WRITE);
  public static final BOasPermissionsEnum adminInvoke = new BOasPermissionsEnum(ADMIN_INVOKE);

  // Ordinals are the flag values, so make(0x20) returns adminWrite and make(2) returns
  // operatorWrite; a plain index such as 3 names no value.
  public static BOasPermissionsEnum make(int ordinal) {
    return (BOasPermissionsEnum)operatorRead.getRange().get(ordinal, false);
  }

  // Tags are the value strings from the range annotation, for example "adminInvoke".
  public static BOasPermissionsEnum make(String tag) {
    return (BOasPermissionsEnum)operatorRead.getRange().get(tag);
  }

  private BOasPermissionsEnum(int ordinal) {
    super(ordinal);
  }

  public static final BOasPermissionsEnum DEFAULT = operatorRead;

  @Override public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasPermissionsEnum.class);

}
