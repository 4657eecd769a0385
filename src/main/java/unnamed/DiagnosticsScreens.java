/*
 * Builds the diagnostics screen with Jetpack Compose. DiagnosticsScreen gets a
 * DiagnosticsViewModel through the current ViewModelStoreOwner, seeding it with a core.log file
 * under the cache directory. It collects the model's state, remembers one callback per user action
 * and bundles them into a LogsState for DiagnosticsContent. DiagnosticsContent reduces the state's
 * entries to the latest attempt per channel and passes them, with the state and callbacks, to a
 * scaffold renderer. The remaining functions each draw one part: an icon with a label, an attempt
 * row, an expandable header, a colored log line, the logs action block, a hint line and a spacer.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import app.jalvevex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public abstract class DiagnosticsScreens {
  /**
   * Padding shared by the three action buttons in LogsSection. In PaddingValuesImpl's start, top,
   * end, bottom order this gives 12 on the start and end and 8 on the top and bottom.
   */
  public static final PaddingValuesImpl defaultPadding = new PaddingValuesImpl(12.0f, 8.0f, 12.0f, 8.0f);

  /**
   * The flag word gets 4 or 2 for icon and 32 or 16 for label. With mask 19 and target 18, the
   * branch skips only when both took the lower value and bit 0 is clear. For example, with i = 0
   * and both lower, i2 = 18 and 18 & 19 = 18, so content is skipped. With icon taking 4, i2 = 20
   * and 20 & 19 = 16, so content is drawn. (i2 >> 3) & 14 shifts the label slot from bits 4 to 6
   * down to bits 1 to 3 for MaterialText.b.
   */
  public static final void IconLabel(ImageVector icon, String label, Composer composer, int i) {
    composer.a0(2067115904);
    int i2 = i | (composer.f(icon) ? 4 : 2) | (composer.f(label) ? 32 : 16);
    if (composer.Q(i2 & 1, (i2 & 19) != 18)) {
      Icon.a(icon, null, SizeModifiers.f(EmptyModifier.a, 18.0f), 0L, composer, (i2 & 14) | 432, 8);
      s32.f(composer, SizeModifiers.j(8.0f));
      MaterialText.b(label, null, 0L, null, 0L, 0L, null, 0L, 2, false, 1, 0, null, composer, (i2 >> 3) & 14, 24960, 241662);
    } else {
      composer.T();
    }
    // Every function in this class ends the same way. When composer.s() returns a scope, a block
    // is stored in it that captures all the arguments and the original flag word i.
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new IconLabelBlock((byte) 13, i, icon, label);
    }
  }

  /**
   * Reads header and body out of uiState and gives them, with onAction and uiState itself, to a
   * ContentRenderer that SettingsComponents.f receives as its content. The flag layout matches
   * IconLabel, with uiState in the 4/2 slot and onAction in the 32/16 slot.
   */
  public static final void StateContent(UiState uiState, Function0 onAction, Composer composer, int i) {
    composer.a0(-306659898);
    int i2 = (composer.f(uiState) ? 4 : 2) | i | (composer.h(onAction) ? 32 : 16);
    if (composer.Q(i2 & 1, (i2 & 19) != 18)) {
      Bundle header = uiState.header;
      StateDetail body = uiState.body;
      SettingsComponents.f(null, d03.A(391037465, new ContentRenderer(header, body, onAction, uiState, (byte) 2), composer), composer, 48);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new ContentBlock(uiState, onAction, i, (byte) 1);
    }
  }

  /**
   * Same shape as StateContent, but it passes uiState.actions to a SettingsSectionRenderer. Its
   * closing block is also a ContentBlock, built with tag 0 instead of StateContent's 1.
   */
  public static final void ActionContent(UiState uiState, Function0 onAction, Composer composer, int i) {
    composer.a0(254166347);
    int i2 = (composer.f(uiState) ? 4 : 2) | i | (composer.h(onAction) ? 32 : 16);
    if (composer.Q(i2 & 1, (i2 & 19) != 18)) {
      StateOption actionSource = uiState.actions;
      SettingsComponents.f(null, d03.A(-1422817384, new SettingsSectionRenderer(uiState, actionSource, onAction, (byte) 2), composer), composer, 48);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new ContentBlock(uiState, onAction, i, (byte) 0);
    }
  }

  /**
   * The 128 ORed in fills the diagnosticsViewModel slot (bits 7 to 9) without checking that
   * argument. The skip test's mask 147 and target 146 cover bit 0 and the route and onBack slots
   * only. When content is skipped, the caller's diagnosticsViewModel is kept only so that the
   * closing block can capture it.
   */
  public static final void DiagnosticsScreen(DiagnosticsRoute diagnosticsRoute, Function0 onBack, DiagnosticsViewModel diagnosticsViewModel, Composer composer, int i) {
    // getClass on a null onBack throws NullPointerException before any composer call is made.
    onBack.getClass();
    composer.a0(-866721467);
    int i2 = i | (composer.h(diagnosticsRoute) ? 4 : 2) | (composer.h(onBack) ? 32 : 16) | 128;
    DiagnosticsViewModel viewModel;
    if (composer.Q(i2 & 1, (i2 & 147) != 146)) {
      composer.V();
      qd3 empty = Composers.EMPTY;
      int i3;
      // There are two paths to the view model. When bit 0 of i is set and composer.y() is false,
      // the passed diagnosticsViewModel is used as is. Otherwise one is obtained through the
      // ViewModelStoreOwner. Both paths clear bits 7 to 9 of the flag word with the -897 mask,
      // which is ~896.
      if ((i & 1) != 0 && !composer.y()) {
        composer.T();
        i3 = i2 & -897;
        viewModel = diagnosticsViewModel;
      } else {
        // The log file is cacheDir/logs/core.log. Here it is only passed on, not created or read.
        File cacheDir = ((Context) composer.j(AndroidCompositionLocals.b)).getCacheDir();
        cacheDir.getClass();
        File file = new File(new File(cacheDir, "logs"), "core.log");
        // (i2 & 14) == 4 holds when the route slot took the 4 branch. The LogFileFactory is
        // rebuilt when that holds or when the file check reports a change. Because this is ORed
        // with the empty-slot test, the first pass always builds it.
        boolean routeChanged = (i2 & 14) == 4 || composer.h(diagnosticsRoute);
        boolean z = composer.h(file) | routeChanged;
        Object rememberedValue = composer.L();
        if (z || rememberedValue == empty) {
          rememberedValue = new LogFileFactory(diagnosticsRoute, file, (byte) 16);
          composer.i0(rememberedValue);
        }
        Function1 initializer = (Function1) rememberedValue;
        // With no ViewModelStoreOwner, the screen fails through Assertions.fail and returns early.
        // That return also skips composer.r() and the closing block.
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.a(composer);
        if (owner == null) {
          Assertions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
          return;
        }
        KClass kotlinClass = Reflection.getOrCreateKotlinClass(DiagnosticsViewModel.class);
        // The remembered initializer is registered for DiagnosticsViewModel's class. The built
        // factory then goes to k52.E with the owner, so constructing the view model runs through
        // the LogFileFactory above.
        InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder((byte) 7);
        factoryBuilder.m(Reflection.getOrCreateKotlinClass(DiagnosticsViewModel.class), initializer);
        viewModel = (DiagnosticsViewModel) k52.E(kotlinClass, owner, null, factoryBuilder.p(), q52.u(owner), composer);
        i3 = i2 & -897;
      }
      composer.r();
      // The state is read from viewModel.state on each pass. Its current value is taken further
      // down as uiState.
      ComposeState state = d03.l(viewModel.state, composer);
      Context context = (Context) composer.j(AndroidCompositionLocals.b);
      Resources resources = (Resources) composer.j(AndroidCompositionLocals.c);
      Clipboard focusManager = (Clipboard) composer.j(LocalClipboard.f);
      Object rememberedValue2 = composer.L();
      // The coroutine scope and the SnackbarHostState are created once per call site. Every callback below is
      // remembered with the values it captures as keys, so it is rebuilt only when one of those
      // values changes.
      if (rememberedValue2 == empty) {
        rememberedValue2 = kw.u(composer);
        composer.i0(rememberedValue2);
      }
      CoroutineScope coroutineScope = (CoroutineScope) rememberedValue2;
      Object rememberedValue3 = composer.L();
      if (rememberedValue3 == empty) {
        rememberedValue3 = new SnackbarHostState();
        composer.i0(rememberedValue3);
      }
      SnackbarHostState stateHolder = (SnackbarHostState) rememberedValue3;
      // showMessage depends on the coroutine scope, the remembered SnackbarHostState and the
      // resources. It is handed to the export result, share, export and core-share actions, so all
      // of them report through the same snackbar host.
      boolean h = composer.h(coroutineScope) | composer.h(resources);
      Object rememberedValue4 = composer.L();
      if (h || rememberedValue4 == empty) {
        rememberedValue4 = new ActionRunner(coroutineScope, stateHolder, resources, (byte) 9);
        composer.i0(rememberedValue4);
      }
      Function1 showMessage = (Function1) rememberedValue4;
      // The LogsLoader gets the view model, the snackbar host and the resources, and is rebuilt
      // when viewModel or resources change. kw.g then receives it together with viewModel.
      boolean h2 = composer.h(viewModel) | composer.h(resources);
      Object rememberedValue5 = composer.L();
      if (h2 || rememberedValue5 == empty) {
        LogsLoader logsLoader = new LogsLoader(viewModel, stateHolder, resources, null, (byte) 23);
        composer.i0(logsLoader);
        rememberedValue5 = logsLoader;
      }
      kw.g((Function2) rememberedValue5, composer, viewModel);
      // A new FileContainer contract is built on every pass. SettingsComponents.W pairs it with
      // the remembered Shareables callback to produce the launcher that the export action uses.
      FileContainer contract = new FileContainer((byte) 0);
      boolean h3 = composer.h(coroutineScope) | composer.h(context) | composer.h(viewModel) | composer.f(showMessage);
      Object rememberedValue6 = composer.L();
      if (h3 || rememberedValue6 == empty) {
        Shareables onResult = new Shareables(coroutineScope, context, viewModel, showMessage, (byte) 4);
        composer.i0(onResult);
        rememberedValue6 = onResult;
      }
      ActivityResultLauncher launcher = SettingsComponents.W(contract, (Function1) rememberedValue6, composer, 0);
      // Both titles are resolved on each pass and are keys of the share callbacks below. If either
      // string changes, the matching callback is rebuilt.
      String shareLogsTitle = g12.E(R.string.diagnostics_share_logs, composer);
      String coreShareTitle = g12.E(R.string.diagnostics_core_share, composer);
      // uiState is the state value read during this pass. It goes to DiagnosticsContent together
      // with all six callbacks, packed into one LogsState.
      UiState uiState = (UiState) state.getValue();
      boolean h4 = composer.h(viewModel);
      Object rememberedValue7 = composer.L();
      if (h4 || rememberedValue7 == empty) {
        // refreshNow and reloadLogs are wrapped as function references bound to this view model.
        // They are then cast to Function0, so LogsState receives plain callbacks with no
        // arguments.
        ViewModelAction refreshNow = new ViewModelAction(0, viewModel, DiagnosticsViewModel.class, "refreshNow", "refreshNow()V", 0, (byte) 9);
        composer.i0(refreshNow);
        rememberedValue7 = refreshNow;
      }
      Function0 onRefresh = (Function0) (KFunction) rememberedValue7;
      boolean h5 = composer.h(viewModel);
      Object rememberedValue8 = composer.L();
      if (h5 || rememberedValue8 == empty) {
        ViewModelAction reloadLogs = new ViewModelAction(0, viewModel, DiagnosticsViewModel.class, "reloadLogs", "reloadLogs()V", 0, (byte) 10);
        composer.i0(reloadLogs);
        rememberedValue8 = reloadLogs;
      }
      Function0 onReloadLogs = (Function0) (KFunction) rememberedValue8;
      // Unlike the share and export actions, copying gets no showMessage and uses the clipboard
      // read from LocalClipboard.f.
      boolean h6 = composer.h(coroutineScope) | composer.h(focusManager) | composer.h(viewModel);
      Object rememberedValue9 = composer.L();
      if (h6 || rememberedValue9 == empty) {
        rememberedValue9 = new ShareAction(coroutineScope, focusManager, viewModel, (byte) 8);
        composer.i0(rememberedValue9);
      }
      Function0 onCopyLogs = (Function0) rememberedValue9;
      boolean h7 = composer.h(coroutineScope) | composer.h(context) | composer.h(viewModel) | composer.f(shareLogsTitle) | composer.f(showMessage);
      Object rememberedValue10 = composer.L();
      if (h7 || rememberedValue10 == empty) {
        rememberedValue10 = new ShareLogsAction(coroutineScope, context, viewModel, shareLogsTitle, showMessage, (byte) 1);
        composer.i0(rememberedValue10);
      }
      Function0 onShareLogs = (Function0) rememberedValue10;
      // The export action needs only the launcher and showMessage. The view model is reached
      // through the Shareables result callback bound to the launcher, not through this action.
      boolean h8 = composer.h(launcher) | composer.f(showMessage);
      Object rememberedValue11 = composer.L();
      if (h8 || rememberedValue11 == empty) {
        rememberedValue11 = new CopyAction(launcher, showMessage, (byte) 21);
        composer.i0(rememberedValue11);
      }
      Function0 onExportLogs = (Function0) rememberedValue11;
      // The core-share action takes no coroutine scope, unlike the log-share action above. It is
      // rebuilt when viewModel, context, its title or showMessage change.
      boolean h9 = composer.h(viewModel) | composer.h(context) | composer.f(coreShareTitle) | composer.f(showMessage);
      Object rememberedValue12 = composer.L();
      if (h9 || rememberedValue12 == empty) {
        CoreShareAction coreShareAction = new CoreShareAction(viewModel, context, coreShareTitle, showMessage, (byte) 3);
        composer.i0(coreShareAction);
        rememberedValue12 = coreShareAction;
      }
      Function0 onShareCore = (Function0) rememberedValue12;
      // (i3 << 3) & 896 moves the onBack slot from bits 4 to 6 to bits 7 to 9, where
      // DiagnosticsContent reads onBack; for example, a slot value of 32 becomes 256. 3072 marks
      // the stateHolder slot as given. The final 0 leaves the 8 flag of i2 clear, so this
      // function's own remembered SnackbarHostState is used.
      DiagnosticsContent(uiState, new LogsState(onRefresh, onReloadLogs, onCopyLogs, onShareLogs, onExportLogs, onShareCore), onBack, stateHolder, composer, ((i3 << 3) & 896) | 3072, 0);
    } else {
      composer.T();
      // On the skip path the argument is reused unchanged, so the closing block still has a view
      // model to capture.
      viewModel = diagnosticsViewModel;
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new ViewModelBlock(diagnosticsRoute, onBack, viewModel, i, (byte) 8);
    }
  }

  /**
   * Unlike the other functions here, each argument slot is checked only when the caller left it at
   * zero: (i & 6) for uiState, (i & 48) for logsState, (i & 384) for onBack and (i & 3072) for
   * stateHolder. The skip test then uses mask 1171 and target 1170, which covers bit 0 and those
   * four slots.
   */
  public static final void DiagnosticsContent(UiState uiState, LogsState logsState, Function0 onBack, SnackbarHostState stateHolder, Composer composer, int i, int i2) {
    // These checks throw NullPointerException for a null uiState, logsState or onBack before
    // anything is emitted. stateHolder gets no such check.
    uiState.getClass();
    logsState.getClass();
    onBack.getClass();
    composer.a0(-1478866559);
    int i3;
    if ((i & 6) == 0) {
      i3 = (composer.f(uiState) ? 4 : 2) | i;
    } else {
      i3 = i;
    }
    if ((i & 48) == 0) {
      i3 |= composer.f(logsState) ? 32 : 16;
    }
    if ((i & 384) == 0) {
      i3 |= composer.h(onBack) ? 256 : 128;
    }
    // Bit 8 of i2 means stateHolder was left out by the caller. The slot is then marked 3072, and
    // a remembered SnackbarHostState replaces the argument.
    int i4 = i2 & 8;
    SnackbarHostState stateHolder2 = stateHolder;
    if (i4 != 0) {
      i3 |= 3072;
    } else if ((i & 3072) == 0) {
      i3 |= composer.f(stateHolder) ? 2048 : 1024;
    }
    if (composer.Q(i3 & 1, (i3 & 1171) != 1170)) {
      qd3 empty = Composers.EMPTY;
      if (i4 != 0) {
        Object rememberedValue = composer.L();
        if (rememberedValue == empty) {
          rememberedValue = new SnackbarHostState();
          composer.i0(rememberedValue);
        }
        stateHolder2 = (SnackbarHostState) rememberedValue;
      }
      // expandedState comes from q52.D with an empty key array and a remembered
      // SaveableInitialValues initializer. It is handed to the ContentRenderer along with the
      // latest entries.
      Object[] objArr = new Object[0];
      Object rememberedValue2 = composer.L();
      if (rememberedValue2 == empty) {
        rememberedValue2 = new SaveableInitialValues((byte) 25);
        composer.i0(rememberedValue2);
      }
      MutableState expandedState = (MutableState) q52.D(objArr, (Function0) rememberedValue2, composer, 48);
      Iterable entries = uiState.entries;
      // Group the attempts by channel and keep only the latest one of each.
      LinkedHashMap linkedHashMap = new LinkedHashMap<>();
      // The LinkedHashMap keeps channels in first-seen order. A group list is created only when
      // its first entry is added, so no group is ever empty. For example, A(ch1, startedAt 5),
      // B(ch2, 3) and C(ch1, 9) give ch1 -> [A, C] and ch2 -> [B].
      for (Object entry : entries) {
        ChannelType channel = ((ChannelHealth) entry).channel;
        Object group = linkedHashMap.get(channel);
        if (group == null) {
          group = new ArrayList<>();
          linkedHashMap.put(channel, group);
        }
        ((List) group).add(entry);
      }
      Iterable values = (Iterable) linkedHashMap.values();
      ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
      // In each group the entry with the largest startedAt wins, and the strict < keeps the
      // earlier entry on a tie. In the example, ch1 yields C (9 > 5) and ch2 yields B, so
      // arrayList holds [C, B] before sorting.
      for (List list : (Iterable<List>) values) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
          Object next = it.next();
          if (it.hasNext()) {
            long j = ((ChannelHealth) next).startedAt;
            do {
              Object next2 = it.next();
              long j2 = ((ChannelHealth) next2).startedAt;
              if (j < j2) {
                j = j2;
                next = next2;
              }
            } while (it.hasNext());
          }
          arrayList.add((ChannelHealth) next);
          continue;
        }
        throw new NoSuchElementException("Collection is empty.");
      }
      // latest holds one entry per channel, ordered by the RecentFirst comparator. sortedWith
      // returns a new list, so uiState.entries is left as it was.
      List latest = CollectionsKt.sortedWith(arrayList, new RecentFirst((byte) 12));
      // The flag word for SettingsComponents.h is built from three parts. (i3 >> 3) & 112 moves
      // the onBack slot from bits 7 to 9 down to bits 4 to 6. (i3 << 3) & 57344 moves the
      // stateHolder slot from bits 10 to 12 up to bits 13 to 15. 1572864 adds the fixed bits 19
      // and 20.
      SettingsComponents.h(g12.E(R.string.nav_diagnostics, composer), onBack, null, null, stateHolder2, null,
          d03.A(1505727585, new ContentRenderer(uiState, logsState, latest, expandedState, (byte) 1), composer), composer,
          ((i3 >> 3) & 112) | 1572864 | ((i3 << 3) & 57344), 44);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      // The block captures stateHolder2, so when the holder was remembered here, that instance is
      // kept rather than the argument passed in.
      scope.d = new ScreenBlock(uiState, logsState, onBack, stateHolder2, i, i2, (byte) 2);
    }
  }

  /**
   * Builds a row of icon, spacer, label and chevron. The label carries a LayoutWeightElement of 1
   * with fill, so it takes the width the icons leave. expanded picks both the accessibility state
   * text and the chevron. onToggle goes into the row's modifier chain together with a Role and the
   * theme's shape.
   */
  public static final void ExpandableHeader(ImageVector icon, String label, boolean expanded, Function0 onToggle, Composer composer, int i) {
    composer.a0(-1182786077);
    int i2 = i | (composer.f(icon) ? 4 : 2) | (composer.f(label) ? 32 : 16) | (composer.g(expanded) ? 256 : 128) | (composer.h(onToggle) ? 2048 : 1024);
    if (composer.Q(i2 & 1, (i2 & 1171) != 1170)) {
      // The state description follows expanded and is the key of the remembered Semantics block,
      // so that block is rebuilt only when the text changes.
      String stateDescription = g12.E(expanded ? R.string.a11y_expanded : R.string.a11y_collapsed, composer);
      Modifier clickable = d03.j(fs2.q(SizeModifiers.a, ((MaterialShapes) composer.j(LocalShapes.a)).c), false, null, new Role(0), onToggle, 11);
      boolean f = composer.f(stateDescription);
      Object rememberedValue = composer.L();
      if (f || rememberedValue == Composers.EMPTY) {
        rememberedValue = new Semantics(stateDescription, (byte) 8);
        composer.i0(rememberedValue);
      }
      Modifier modifier = jr2.y(SizeModifiers.b(SemanticsModifiers.a(clickable, false, (Function1) rememberedValue), 0.0f, 48.0f, 1), 16.0f, 8.0f);
      VerticalAlignment verticalAlignment = tu1.h0;
      RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(ho.Z, verticalAlignment, composer, 48);
      // Every layout node in this class is emitted with the same steps. First the hash of
      // composer.T, the current locals and the materialized modifier are read. Then composer.S
      // chooses between composer.k and composer.l0. Finally the measure policy, locals, key hash
      // and modifier are set, in that order.
      int hashCode = Long.hashCode(composer.T);
      CompositionLocalMap locals = composer.l();
      Modifier materialized = i9.S(composer, modifier);
      ComposeUiNodeCompanion.j.getClass();
      composer.c0();
      if (composer.S) {
        composer.k(LayoutNodes.CONSTRUCTOR);
      } else {
        composer.l0();
      }
      Updater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
      Updater.set(UiNodeSetters.SET_LOCALS, composer, locals);
      Integer integer = hashCode;
      Updater.set(UiNodeSetters.SET_KEY_HASH, composer, integer);
      Updater.applyKeyHash(composer);
      Updater.set(UiNodeSetters.SET_MODIFIER, composer, materialized);
      ProvidableCompositionLocal colorScheme = LocalColorScheme.a;
      Icon.a(icon, null, null, ((ColorScheme) composer.j(colorScheme)).s, composer, (i2 & 14) | 48, 4);
      s32.f(composer, SizeModifiers.j(16.0f));
      TextStyle textStyle = ((Typography) composer.j(LocalTypography.a)).j;
      MaterialText.b(label, new LayoutWeightElement(1.0f, true), 0L, null, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, (i2 >> 3) & 14, 0, 131068);
      ImageVector chevron;
      // Each chevron vector is built only the first time its static field is null, then stored
      // there. Later calls from any header reuse it. Both use a 24 by 24 viewport and a solid
      // fill.
      if (expanded) {
        chevron = vb0.o;
        if (chevron == null) {
          ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.ExpandLess", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int fillType = PathFillType.a;
          SolidColor fill = new SolidColor(PackedColor.b);
          PathBuilder path = new PathBuilder((byte) 1);
          path.moveTo(11.29f, 8.71f);
          path.lineTo(6.7f, 13.3f);
          path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
          path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
          path.lineTo(12.0f, 10.83f);
          path.lineToRelative(3.88f, 3.88f);
          path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
          path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
          path.lineTo(12.7f, 8.71f);
          path.curveToRelative(-0.38f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
          path.close();
          ImageVectorBuilder.addPath(builder, path.nodes, fill);
          chevron = builder.build();
          vb0.o = chevron;
        }
      } else {
        chevron = ExpandMoreIconCache.r;
        if (chevron == null) {
          ImageVectorBuilder builder2 = new ImageVectorBuilder("Rounded.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int fillType2 = PathFillType.a;
          SolidColor fill2 = new SolidColor(PackedColor.b);
          PathBuilder path2 = new PathBuilder((byte) 1);
          path2.moveTo(15.88f, 9.29f);
          path2.lineTo(12.0f, 13.17f);
          path2.lineTo(8.12f, 9.29f);
          path2.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
          path2.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
          path2.lineToRelative(4.59f, 4.59f);
          path2.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
          path2.lineToRelative(4.59f, -4.59f);
          path2.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
          path2.curveToRelative(-0.39f, -0.38f, -1.03f, -0.39f, -1.42f, 0.0f);
          path2.close();
          ImageVectorBuilder.addPath(builder2, path2.nodes, fill2);
          chevron = ExpandMoreIconCache.r = builder2.build();
        }
      }
      Icon.a(chevron, null, null, ((ColorScheme) composer.j(colorScheme)).s, composer, 48, 4);
      composer.q(true);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new ExpandableBlock(icon, label, expanded, onToggle, i);
    }
  }

  /**
   * Draws one attempt: a status icon, then a column holding the channel label and outcome text in
   * one row, an optional target line, a details line and an optional message line. The flag word
   * uses 4/2 for channelHealth and 32/16 for now.
   */
  public static final void LogEntryRow(ChannelHealth channelHealth, long now, Composer composer, int i) {
    composer.a0(1809102706);
    int i2 = i | (composer.f(channelHealth) ? 4 : 2) | (composer.e(now) ? 32 : 16);
    if (composer.Q(i2 & 1, (i2 & 19) != 18)) {
      FetchOutcome fetchOutcome = channelHealth.outcome;
      Regex regex = LogFormat.logLineRegex;
      fetchOutcome.getClass();
      // Three ordinal switches in this method pick the color, the icon and the outcome text, and
      // all of them map ordinals 0 to 4. A new FetchOutcome value must be added to all three. Any
      // ordinal outside 0 to 4 throws NoWhenBranchMatchedException before the row is finished.
      int ordinal = fetchOutcome.ordinal();
      long color;
      // Ordinals 0 and 1 share one color, 2 and 4 share another, and 3 has its own. Each branch
      // reads its field from the scheme through LocalColorScheme.
      if (ordinal == 0 || ordinal == 1) {
        composer.Z(648408942);
        color = ((ColorScheme) composer.j(LocalColorScheme.a)).f;
        composer.q(false);
      } else if (ordinal == 2) {
        composer.Z(648413866);
        color = ((ColorScheme) composer.j(LocalColorScheme.a)).w;
        composer.q(false);
      } else if (ordinal == 3) {
        composer.Z(648411053);
        color = ((ColorScheme) composer.j(LocalColorScheme.a)).j;
        composer.q(false);
      } else if (ordinal == 4) {
        composer.Z(648413866);
        color = ((ColorScheme) composer.j(LocalColorScheme.a)).w;
        composer.q(false);
      } else {
        composer.Z(648406180);
        composer.q(false);
        throw new NoWhenBranchMatchedException();
      }
      Modifier rowModifier = jr2.y(SizeModifiers.b(SizeModifiers.a, 0.0f, 56.0f, 1), 16.0f, 8.0f);
      VerticalAlignment topAlignment = tu1.g0;
      HorizontalArrangement arrangement = ho.Z;
      RowMeasurePolicy rowPolicy = RowPolicies.measurePolicy(arrangement, topAlignment, composer, 48);
      int hashCode = Long.hashCode(composer.T);
      CompositionLocalMap locals = composer.l();
      Modifier materialized = i9.S(composer, rowModifier);
      ComposeUiNodeCompanion.j.getClass();
      composer.c0();
      boolean inserting = composer.S;
      UiNodeConstructor constructor = LayoutNodes.CONSTRUCTOR;
      if (inserting) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      ComposeSetter setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
      Updater.set(setPolicy, composer, rowPolicy);
      ComposeSetter setLocals = UiNodeSetters.SET_LOCALS;
      Updater.set(setLocals, composer, locals);
      Integer integer = hashCode;
      ComposeSetter setHash = UiNodeSetters.SET_KEY_HASH;
      Updater.set(setHash, composer, integer);
      Updater.applyKeyHash(composer);
      ComposeSetter setModifier = UiNodeSetters.SET_MODIFIER;
      Updater.set(setModifier, composer, materialized);
      fetchOutcome.getClass();
      int ordinal2 = fetchOutcome.ordinal();
      ImageVector icon;
      // The icon follows the same split as the color. Ordinals 0 and 1 share one cached vector, 2
      // comes from fs2.E(), and 3 and 4 each have their own vector, built on first use and kept in
      // a static field.
      if (ordinal2 == 0 || ordinal2 == 1) {
        icon = ec2.X;
        if (icon == null) {
          ImageVectorBuilder builder = new ImageVectorBuilder("Rounded.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int fillType = PathFillType.a;
          SolidColor fill = new SolidColor(PackedColor.b);
          PathBuilder path = xr0.g(12.0f, 2.0f);
          path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
          path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
          path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
          path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
          path.close();
          path.moveTo(9.29f, 16.29f);
          path.lineTo(5.7f, 12.7f);
          path.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
          path.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
          path.lineTo(10.0f, 14.17f);
          path.lineToRelative(6.88f, -6.88f);
          path.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
          path.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
          path.lineToRelative(-7.59f, 7.59f);
          path.curveToRelative(-0.38f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
          path.close();
          ImageVectorBuilder.addPath(builder, path.nodes, fill);
          icon = builder.build();
          ec2.X = icon;
        }
      } else if (ordinal2 == 2) {
        icon = fs2.E();
      } else if (ordinal2 == 3) {
        icon = xz1.a;
        if (icon == null) {
          ImageVectorBuilder builder2 = new ImageVectorBuilder("Rounded.HourglassEmpty", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int fillType2 = PathFillType.a;
          SolidColor fill2 = new SolidColor(PackedColor.b);
          PathBuilder path2 = xr0.g(8.0f, 2.0f);
          path2.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
          path2.verticalLineToRelative(3.17f);
          path2.curveToRelative(0.0f, 0.53f, 0.21f, 1.04f, 0.59f, 1.42f);
          path2.lineTo(10.0f, 12.0f);
          path2.lineToRelative(-3.42f, 3.42f);
          path2.curveToRelative(-0.37f, 0.38f, -0.58f, 0.89f, -0.58f, 1.42f);
          path2.lineTo(6.0f, 20.0f);
          path2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
          path2.horizontalLineToRelative(8.0f);
          path2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
          path2.verticalLineToRelative(-3.16f);
          path2.curveToRelative(0.0f, -0.53f, -0.21f, -1.04f, -0.58f, -1.41f);
          path2.lineTo(14.0f, 12.0f);
          path2.lineToRelative(3.41f, -3.4f);
          path2.curveToRelative(0.38f, -0.38f, 0.59f, -0.89f, 0.59f, -1.42f);
          path2.lineTo(18.0f, 4.0f);
          path2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
          path2.lineTo(8.0f, 2.0f);
          path2.close();
          path2.moveTo(16.0f, 16.5f);
          path2.lineTo(16.0f, 19.0f);
          path2.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
          path2.lineTo(9.0f, 20.0f);
          path2.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
          path2.verticalLineToRelative(-2.5f);
          path2.lineToRelative(4.0f, -4.0f);
          path2.lineToRelative(4.0f, 4.0f);
          path2.close();
          path2.moveTo(12.0f, 11.5f);
          path2.lineToRelative(-4.0f, -4.0f);
          path2.lineTo(8.0f, 5.0f);
          path2.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
          path2.horizontalLineToRelative(6.0f);
          path2.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
          path2.verticalLineToRelative(2.5f);
          path2.lineToRelative(-4.0f, 4.0f);
          path2.close();
          ImageVectorBuilder.addPath(builder2, path2.nodes, fill2);
          icon = builder2.build();
          xz1.a = icon;
        }
      } else if (ordinal2 != 4) {
        throw new NoWhenBranchMatchedException();
      } else {
        icon = ec2.Z;
        if (icon == null) {
          ImageVectorBuilder builder3 = new ImageVectorBuilder("Rounded.GppBad", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
          int fillType3 = PathFillType.a;
          SolidColor fill3 = new SolidColor(PackedColor.b);
          PathBuilder path3 = new PathBuilder((byte) 1);
          path3.moveTo(18.7f, 4.51f);
          path3.lineToRelative(-6.0f, -2.25f);
          path3.curveToRelative(-0.45f, -0.17f, -0.95f, -0.17f, -1.4f, 0.0f);
          path3.lineToRelative(-6.0f, 2.25f);
          path3.curveTo(4.52f, 4.81f, 4.0f, 5.55f, 4.0f, 6.39f);
          path3.verticalLineToRelative(4.7f);
          path3.curveToRelative(0.0f, 4.94f, 3.27f, 9.57f, 7.71f, 10.83f);
          path3.curveToRelative(0.19f, 0.05f, 0.39f, 0.05f, 0.57f, 0.0f);
          path3.curveTo(16.73f, 20.66f, 20.0f, 16.03f, 20.0f, 11.09f);
          path3.verticalLineToRelative(-4.7f);
          path3.curveTo(20.0f, 5.55f, 19.48f, 4.81f, 18.7f, 4.51f);
          path3.close();
          path3.moveTo(14.8f, 14.79f);
          path3.lineTo(14.8f, 14.79f);
          path3.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.01f);
          path3.lineTo(12.0f, 13.42f);
          path3.lineToRelative(-1.39f, 1.38f);
          path3.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
          path3.lineToRelative(0.0f, 0.0f);
          path3.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
          path3.lineTo(10.59f, 12.0f);
          path3.lineTo(9.2f, 10.61f);
          path3.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
          path3.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
          path3.lineTo(12.0f, 10.59f);
          path3.lineToRelative(1.39f, -1.39f);
          path3.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
          path3.lineToRelative(0.0f, 0.0f);
          path3.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
          path3.lineTo(13.42f, 12.0f);
          path3.lineToRelative(1.38f, 1.38f);
          path3.curveTo(15.19f, 13.77f, 15.19f, 14.4f, 14.8f, 14.79f);
          path3.close();
          ImageVectorBuilder.addPath(builder3, path3.nodes, fill3);
          icon = builder3.build();
          ec2.Z = icon;
        }
      }
      EmptyModifier modifier = EmptyModifier.a;
      // The status icon takes the same color value that the outcome text uses below.
      Icon.a(icon, null, SizeModifiers.f(jr2.B(modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13), 20.0f), color, composer, 432, 0);
      s32.f(composer, SizeModifiers.j(16.0f));
      Modifier columnModifier = RowScopeInstance.a();
      ColumnMeasurePolicy columnPolicy = ColumnPolicies.measurePolicy(ho.b0, tu1.j0, composer, 0);
      int hashCode2 = Long.hashCode(composer.T);
      CompositionLocalMap locals2 = composer.l();
      Modifier materialized2 = i9.S(composer, columnModifier);
      composer.c0();
      if (composer.S) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      Updater.set(setPolicy, composer, columnPolicy);
      Updater.set(setLocals, composer, locals2);
      xr0.v(hashCode2, composer, setHash, composer);
      Updater.set(setModifier, composer, materialized2);
      RowMeasurePolicy titleRowPolicy = RowPolicies.measurePolicy(arrangement, tu1.h0, composer, 48);
      int hashCode3 = Long.hashCode(composer.T);
      CompositionLocalMap locals3 = composer.l();
      Modifier materialized3 = i9.S(composer, modifier);
      composer.c0();
      if (composer.S) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      Updater.set(setPolicy, composer, titleRowPolicy);
      Updater.set(setLocals, composer, locals3);
      xr0.v(hashCode3, composer, setHash, composer);
      Updater.set(setModifier, composer, materialized3);
      // The channel label and the outcome text share one row, with an 8 spacer between them.
      String channelLabel = LogFormat.channelLabel(channelHealth.channel, composer);
      TextStyle titleStyle = a22.s(composer).j;
      MaterialText.b(channelLabel, RowScopeInstance.a(), 0L, null, 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 0, 24960, 110588);
      s32.f(composer, SizeModifiers.j(8.0f));
      // Unlike the color and the icon, the text gives each ordinal its own string, so ordinals 0
      // and 1 are told apart only here.
      int ordinal3 = fetchOutcome.ordinal();
      int outcomeRes;
      if (ordinal3 == 0) {
        outcomeRes = R.string.outcome_ok;
      } else if (ordinal3 == 1) {
        outcomeRes = R.string.outcome_not_newer;
      } else if (ordinal3 == 2) {
        outcomeRes = R.string.outcome_failed;
      } else if (ordinal3 == 3) {
        outcomeRes = R.string.outcome_timeout;
      } else if (ordinal3 == 4) {
        outcomeRes = R.string.outcome_invalid;
      } else {
        throw new NoWhenBranchMatchedException();
      }
      MaterialText.b(g12.E(outcomeRes, composer), null, color, null, 0L, 0L, null, 0L, 0, false, 0, 0, a22.s(composer).m, composer, 0, 0, 131066);
      composer.q(true);
      // The target line is drawn only when isBlank is false for the target. Otherwise an empty
      // group is opened and closed.
      if (!StringsKt.isBlank(channelHealth.target)) {
        composer.Z(-562176298);
        String target = channelHealth.target;
        TextStyle targetStyle = SettingsComponents.w(a22.s(composer).l);
        MaterialText.b(target, null, a22.n(composer).s, null, 0L, 0L, null, 0L, 2, false, 1, 0, targetStyle, composer, 0, 24960, 110586);
        composer.q(false);
      } else {
        composer.Z(-561885642);
        composer.q(false);
      }
      composer.Z(-710860886);
      // The details line is built from two parts, plus a third when version is non-null. The parts
      // are joined with a spaced middle dot, and the limit of -1 means no truncation. For example,
      // with version null only the relative start time and the duration in milliseconds appear.
      List parts = CollectionsKt.createListBuilder();
      // The relative start text comes from startedAt and the caller's now, so the same entry
      // renders different text as now advances.
      parts.add(i9.H(channelHealth.startedAt, now, composer));
      parts.add(g12.F(R.string.unit_milliseconds, new Object[]{i9.D(channelHealth.durationMs, composer)}, composer));
      Number version = channelHealth.version;
      if (version == null) {
        composer.Z(-13979189);
      } else {
        composer.Z(-13979188);
        parts.add(g12.F(R.string.diagnostics_attempt_version, new Object[]{i9.G(version.longValue(), composer)}, composer));
      }
      composer.q(false);
      List builtParts = CollectionsKt.build(parts);
      composer.q(false);
      String details = CollectionsKt.joinToString(builtParts, " \u00b7 ", "", "", -1, "...", null);
      TextStyle detailsStyle = a22.s(composer).l;
      MaterialText.b(details, null, a22.n(composer).s, null, 0L, 0L, null, 0L, 0, false, 0, 0, detailsStyle, composer, 0, 0, 131066);
      String message = channelHealth.message;
      // A null message, or one for which isBlank is true, ends up null and no message line is
      // drawn.
      if (message == null || StringsKt.isBlank(message)) {
        message = null;
      }
      if (message == null) {
        composer.Z(-561328325);
        composer.q(false);
      } else {
        composer.Z(-561328324);
        // color is reassigned only on the successful path and after the icon and outcome text have
        // already used it, so those earlier uses keep the status color.
        TextStyle messageStyle = SettingsComponents.w(a22.s(composer).l);
        if (fetchOutcome != FetchOutcome.OK && fetchOutcome != FetchOutcome.NOT_NEWER) {
          composer.Z(-272060973);
          composer.q(false);
        } else {
          // Messages of successful attempts are not shown in the status color.
          composer.Z(-272061666);
          color = a22.n(composer).s;
          composer.q(false);
        }
        MaterialText.b(message, null, color, null, 0L, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 131066);
        composer.q(false);
      }
      composer.q(true);
      composer.q(true);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new LogEntryBlock(channelHealth, now, i);
    }
  }

  /**
   * Draws str in the typography's l style and the scheme's s color. With mask 3 and target 2, it
   * skips only when the str slot took 2 and bit 0 is clear.
   */
  public static final void HintText(String str, Composer composer, int i) {
    composer.a0(525129743);
    int i2 = i | (composer.f(str) ? 4 : 2);
    if (composer.Q(i2 & 1, (i2 & 3) != 2)) {
      TextStyle textStyle = ((Typography) composer.j(LocalTypography.a)).l;
      long color = ((ColorScheme) composer.j(LocalColorScheme.a)).s;
      MaterialText.b(str, jr2.B(EmptyModifier.a, 16.0f, 0.0f, 16.0f, 8.0f, 2), color, null, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer,
          i2 & 14, 0, 131064);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new HintBlock(i, str);
    }
  }

  public static final void OutcomeText(String str, boolean isFirst, boolean isLast, Composer composer, int i) {
    Shape rectangle = Shapes.rectangle;
    composer.a0(-1700409716);
    int i2 = i | (composer.f(str) ? 4 : 2) | (composer.g(isFirst) ? 32 : 16) | (composer.g(isLast) ? 256 : 128);
    if (composer.Q(i2 & 1, (i2 & 147) != 146)) {
      ColorScheme colors = (ColorScheme) composer.j(LocalColorScheme.a);
      Regex regex = LogFormat.logLineRegex;
      str.getClass();
      Regex logLineRegex = LogFormat.logLineRegex;
      logLineRegex.getClass();
      // The level is group 1 of the first match of logLineRegex, searched from index 0. No match,
      // or an empty group, leaves levelChar null, because firstOrNull returns null for an empty
      // string. The color is then w for E, F or A, j for W, and s otherwise; an unmatched line,
      // for example, uses s.
      MatchResult match = logLineRegex.find(str, 0);
      String level;
      Character levelChar;
      if (match != null && (level = match.getGroupValues().get(1)) != null) {
        levelChar = StringsKt.firstOrNull(level);
      } else {
        levelChar = null;
      }
      // Color the line by the first letter of its log level.
      long color = (levelChar == null || levelChar.charValue() != 'E')
          && (levelChar == null || levelChar.charValue() != 'F')
          && (levelChar == null || levelChar.charValue() != 'A')
          ? levelChar == null || levelChar.charValue() != 'W' ? colors.s : colors.j : colors.w;
      Shape shape;
      // Consecutive lines render as one block. A lone line takes the theme shape, the first line
      // RoundedCornerShapes.b(12), the last line RoundedCornerShapes.b(3), and inner lines a plain rectangle so they join without
      // gaps.
      if (isFirst && isLast) {
        composer.Z(-2006153838);
        shape = ((MaterialShapes) composer.j(LocalShapes.a)).c;
        composer.q(false);
      } else if (isFirst) {
        composer.Z(-2006153014);
        composer.q(false);
        shape = RoundedCornerShapes.b(12);
      } else if (isLast) {
        composer.Z(-2061122734);
        composer.q(false);
        shape = RoundedCornerShapes.b(3);
      } else {
        composer.Z(-2006147814);
        composer.q(false);
        shape = rectangle;
      }
      // The text style is the l style passed through SettingsComponents.w, then copied with the
      // two m12.u values 11 and 15.
      TextStyle textStyle = TextStyle.copy(SettingsComponents.w(((Typography) composer.j(LocalTypography.a)).l), 0L, m12.u(11), null, null, 0L, m12.u(15), null, 16646141);
      // Only the outer edges of a run get 16 above or below. An inner line gets 1 on both sides,
      // so neighbouring lines stay close, and the plain rectangle shape keeps their backgrounds
      // continuous.
      MaterialText.b(str, jr2.A(kw.p(fs2.q(SizeModifiers.a, shape), colors.I, rectangle), 16.0f, isFirst ? 16.0f : 1.0f, 16.0f, isLast ? 16.0f : 1.0f), color, null,
          0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, i2 & 14, 0, 131064);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new OutcomeBlock(str, isFirst, isLast, i);
    }
  }

  /**
   * Lays out a column with three parts. First a header row holds the section title and a reload
   * button that receives !reloading, so it is disabled while a reload runs. Next comes a hint
   * line. Last comes a row of share, copy and export buttons, all of which receive actionsEnabled.
   */
  public static final void LogsSection(boolean actionsEnabled, boolean reloading, LogsState logsState, Composer composer, int i) {
    composer.a0(1176955324);
    int i2 = i | (composer.g(actionsEnabled) ? 4 : 2) | (composer.g(reloading) ? 32 : 16) | (composer.f(logsState) ? 256 : 128);
    if (composer.Q(i2 & 1, (i2 & 147) != 146)) {
      EmptyModifier modifier = EmptyModifier.a;
      Modifier columnModifier = jr2.B(modifier, 0.0f, 0.0f, 0.0f, 16.0f, 7);
      ColumnMeasurePolicy columnPolicy = ColumnPolicies.measurePolicy(ho.b0, tu1.j0, composer, 0);
      int hashCode = Long.hashCode(composer.T);
      CompositionLocalMap locals = composer.l();
      Modifier materialized = i9.S(composer, columnModifier);
      ComposeUiNodeCompanion.j.getClass();
      composer.c0();
      boolean inserting = composer.S;
      UiNodeConstructor constructor = LayoutNodes.CONSTRUCTOR;
      if (inserting) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      ComposeSetter setPolicy = UiNodeSetters.SET_MEASURE_POLICY;
      Updater.set(setPolicy, composer, columnPolicy);
      ComposeSetter setLocals = UiNodeSetters.SET_LOCALS;
      Updater.set(setLocals, composer, locals);
      Integer integer = hashCode;
      ComposeSetter setHash = UiNodeSetters.SET_KEY_HASH;
      Updater.set(setHash, composer, integer);
      Updater.applyKeyHash(composer);
      ComposeSetter setModifier = UiNodeSetters.SET_MODIFIER;
      Updater.set(setModifier, composer, materialized);
      VerticalAlignment verticalAlignment = tu1.h0;
      RowMeasurePolicy headerRowPolicy = RowPolicies.measurePolicy(ho.Z, verticalAlignment, composer, 48);
      int hashCode2 = Long.hashCode(composer.T);
      CompositionLocalMap locals2 = composer.l();
      Modifier materialized2 = i9.S(composer, modifier);
      composer.c0();
      if (composer.S) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      Updater.set(setPolicy, composer, headerRowPolicy);
      Updater.set(setLocals, composer, locals2);
      xr0.v(hashCode2, composer, setHash, composer);
      Updater.set(setModifier, composer, materialized2);
      SettingsComponents.n(g12.E(R.string.settings_logs, composer), RowScopeInstance.a(), composer, 0, 0);
      ec2.i(logsState.onReloadLogs, SizeModifiers.f(modifier, 48.0f), !reloading, null, null, ec2.e, composer, 1572864, 56);
      composer.q(true);
      HintText(g12.E(R.string.diagnostics_logs_hint, composer), composer, 0);
      FillElement fillWidth = SizeModifiers.a;
      RowMeasurePolicy buttonRowPolicy = RowPolicies.measurePolicy(new SpacedAligned(8.0f, new Assertions((byte) 3)), tu1.g0, composer, 0);
      int hashCode3 = Long.hashCode(composer.T);
      CompositionLocalMap locals3 = composer.l();
      Modifier materialized3 = i9.S(composer, fillWidth);
      composer.c0();
      if (composer.S) {
        composer.k(constructor);
      } else {
        composer.l0();
      }
      Updater.set(setPolicy, composer, buttonRowPolicy);
      Updater.set(setLocals, composer, locals3);
      xr0.v(hashCode3, composer, setHash, composer);
      Updater.set(setModifier, composer, materialized3);
      Function0 onShareLogs = logsState.onShareLogs;
      Modifier buttonModifier = SizeModifiers.b(RowScopeInstance.a(), 0.0f, 48.0f, 1);
      ComposableLambdaImpl shareContent = ec2.f;
      // (i2 << 6) & 896 moves the actionsEnabled slot from bits 1 to 3 to bits 7 to 9, ORed with
      // the fixed 817889280. The same word and defaultPadding go to all three buttons.
      int i3 = ((i2 << 6) & 896) | 817889280;
      PaddingValuesImpl paddingValues = DiagnosticsScreens.defaultPadding;
      ec2.g(onShareLogs, buttonModifier, actionsEnabled, null, null, null, paddingValues, shareContent, composer, i3, 376);
      ec2.k(logsState.onCopyLogs, SizeModifiers.b(RowScopeInstance.a(), 0.0f, 48.0f, 1), actionsEnabled, null, null, null, paddingValues, ec2.g, composer, i3, 376);
      ec2.k(logsState.onExportLogs, SizeModifiers.b(RowScopeInstance.a(), 0.0f, 48.0f, 1), actionsEnabled, null, null, null, paddingValues, ec2.h, composer, i3, 376);
      composer.q(true);
      composer.q(true);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      // The closing block reuses OutcomeBlock through a constructor that takes the two flags and
      // logsState.
      scope.d = new OutcomeBlock(actionsEnabled, reloading, logsState, i);
    }
  }

  /**
   * i serves as both argument and flag word. composer.Q gets i != 0 as its second argument, and
   * the content is a single SettingsComponents.g call with the scheme's B color.
   */
  public static final void VerticalSpacer(int i, Composer composer) {
    composer.a0(-1777288904);
    if (composer.Q(i & 1, i != 0)) {
      SettingsComponents.g(null, 0.0f, ((ColorScheme) composer.j(LocalColorScheme.a)).B, composer, 0);
    } else {
      composer.T();
    }
    ScopeUpdateScope scope = composer.s();
    if (scope != null) {
      scope.d = new ComposeSetter(i);
    }
  }
}
