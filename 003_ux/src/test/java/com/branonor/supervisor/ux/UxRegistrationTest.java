/*
 * Checks the ux view types as the Niagara registry offers them, and the scripts they name. Each
 * view's NiagaraType agent annotations are compared with the agent lists that the registry or a
 * component gives, including position for the preference and hiding from users without the
 * required permissions. The next tests cover the system info and station views, the meter views
 * that have no agent, each view's JsInfo script and build, and the unlicensed script given while
 * the licence check refuses. Tests share only constants, and each check builds its users afresh
 * with as.
 */
package com.branonor.supervisor.ux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.baja.agent.AgentList;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

import org.junit.jupiter.api.Test;

import com.branonor.supervisor.service.BOasSupervisorService;

/** The ux views as the registry offers them, and the scripts their JsInfo names. */
class UxRegistrationTest
{
  /**
   * The views whose JsInfo script must exist and be defined in the build; the agent test walks the
   * same list.
   */
  private static final List<Class<?>> VIEWS = List.of(BOasAlarmConsole.class, BOasChartWidget.class,
    BOasElectricMeterDetailView.class, BOasElectricMeterView.class, BOasElectricMetersView.class,
    BOasGasMeterView.class, BOasGasMetersView.class, BOasHeatMeterDetailView.class, BOasHeatMeterView.class,
    BOasHeatMetersView.class, BOasNavigationElementView.class, BOasNiagaraNetworkView.class,
    BOasNiagaraStationView.class, BOasSystemInfoView.class, BOasWaterMeterView.class, BOasWaterMetersView.class);

  /**
   * Prefix of every script ord checked here; the built bundle and the unlicensed script also sit
   * under it.
   */
  private static final String RC = "module://oasSupervisorUtils/rc/";

  /**
   * A new user holding only the given permissions, wrapped in a context so that getAgents leaves
   * out views the user may not open.
   */
  private static Context as(String permissions)
  {
    BUser user = new BUser();
    user.setPermissions(BPermissions.make(permissions));
    return new BasicContext(user);
  }

  /**
   * The type spec in the form agent lists use, such as oasSupervisorUtils:OasSystemInfoView.
   */
  private static String id(Class<?> view) { return Sys.loadType(view).toString(); }

  @Test
  void everyViewIsAnAgentOnItsTypesWithItsPreferenceAndPermissions()
  {
    int checked = 0;
    for (Class<?> view : VIEWS)
    {
      NiagaraType nt = view.getAnnotation(NiagaraType.class);
      for (AgentOn on : nt.agent())
      {
        for (String spec : on.types())
        {
          if (Sys.getRegistry().getTypeClass(spec) == null) continue; // a host type this stand-in lacks
          Type type = Sys.getType(spec);
          // Only component types give an instance whose agent list can be filtered by user; other
          // types are looked up in the registry without a context, and their permission check is
          // skipped.
          BComponent target = type.isComponent() ? (BComponent)type.getInstance() : null; // files: no permissions
          AgentList agents = target != null ? target.getAgents(as("rwiRWI")) : Sys.getRegistry().getAgents(type, null, null);
          int at = agents.indexOf(id(view));
          assertTrue(at >= 0, view + " on " + spec);
          // PREFERRED must come first and NOT_PREFERRED last; any other preference only needs the
          // view to be present.
          if (on.defaultAgent() == AgentOn.Preference.PREFERRED) assertEquals(0, at, view + " preferred on " + spec);
          if (on.defaultAgent() == AgentOn.Preference.NOT_PREFERRED) assertEquals(agents.size() - 1, at, view + " last on " + spec);
          checked++;
          if (target == null) continue;
          // The user gets every permission except the required ones; for example, if "r" is
          // required, the user holds all but r, and must not see the view.
          BPermissions lacking = BPermissions.make(BPermissions.all.getMask() & ~BPermissions.make(on.requiredPermissions()).getMask());
          assertEquals(-1, target.getAgents(as(lacking.encodeToString())).indexOf(id(view)), view + " needs " + on.requiredPermissions());
        }
      }
    }
    // A lower bound, so an annotation walk that silently matched nothing fails instead of passing
    // with no checks.
    assertTrue(checked >= 14, "agent registrations checked: " + checked);
  }

  @Test
  void systemInfoViewIsAtTheBottomOfTheServicesAgentsAndTheStationViewOnNiagaraStation()
  {
    AgentList agents = new BOasSupervisorService().getAgents(as("rwiRWI"));
    assertEquals("oasSupervisorUtils:OasSystemInfoView", agents.get(agents.size() - 1).getAgentId());
    assertTrue(((BComponent)Sys.getType("niagaraDriver:NiagaraStation").getInstance()).getAgents(as("ri"))
      .indexOf("oasSupervisorUtils:OasNiagaraStationView") >= 0);
  }

  @Test
  void viewsWithoutAnAgentAnnotationAreReachedThroughTheirTypeOnly()
  {
    for (Class<?> view : List.of(BOasElectricMeterView.class, BOasHeatMeterView.class))
    {
      assertEquals(0, view.getAnnotation(NiagaraType.class).agent().length);
      // The meter type is the view's spec without "View", so oasSupervisorUtils:OasHeatMeterView
      // gives oasSupervisorUtils:OasHeatMeter.
      String meter = id(view).replace("View", "");
      assertEquals(-1, ((BComponent)Sys.getType(meter).getInstance()).getAgents(as("rwiRWI")).indexOf(id(view)));
      assertTrue(Sys.getType(id(view)).getInstance() instanceof BIJavaScript);
    }
  }

  @Test
  void jsInfoNamesTheViewsScriptAndABuildWhoseFilesDefineIt() throws IOException
  {
    for (Class<?> view : VIEWS)
    {
      JsInfo info = ((BIJavaScript)Sys.loadType(view).getInstance()).getJsInfo(Context.NULL);
      String js = info.getJsOrd().toString();
      // The script name is the class name without its leading B, so BOasSystemInfoView gives
      // OasSystemInfo.
      String name = view.getSimpleName().substring(1).replace("SystemInfoView", "SystemInfo");
      assertEquals(RC + name + ".js", js);
      assertNotNull(BOrd.make(js).get(), js + " is shipped");
      // The navigation element view has no build; every other view lists the bundle first, and the
      // bundle must hold a define named with the view's RequireJS id.
      if (view == BOasNavigationElementView.class) { assertNull(info.getBuild()); continue; }
      BOrd[] files = info.getBuild().getFiles();
      assertEquals(RC + "oasSupervisorUtils.built.min.js", files[0].toString());
      String built = new String(((BIFile)files[0].get()).read(), StandardCharsets.UTF_8);
      assertTrue(built.contains("define('nmodule/oasSupervisorUtils/rc/" + name + "', "), name + " is in the build");
    }
  }

  @Test
  void licenceUtilsGiveTheUnlicensedScriptWhileTheLicenceServerRefuses()
  {
    String unlicensed = RC + "widget/base/unlicensed/OasUnlicensed.js";
    // While the licence check refuses, any view script maps to the unlicensed one, and the JsInfo
    // still names the module's build type.
    assertEquals(unlicensed, OasSupervisorLicenseUtilsUx.checkLicenseAndGetView(RC + "OasSystemInfo.js"));
    JsInfo info = OasSupervisorLicenseUtilsUx.getJsInfo(RC + "OasSystemInfo.js");
    assertEquals(unlicensed, info.getJsOrd().toString());
    assertEquals(BOasSupervisorUtilsJsBuild.TYPE, info.getBuildType());
    assertNotNull(BOrd.make(unlicensed).get());
    assertFalse(OasSupervisorLicenseUtilsUx.checkLicenseAndGetView(RC + "OasAlarmConsole.js").endsWith("OasAlarmConsole.js"));
  }
}
