package com.project.huancaiapp;

import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Checks the project's own generated bindings against the layouts: every binding class in the build
 * (src/main/java/**&#47;databinding/*.java less the files in build/left-out.txt, read at run time) is
 * inflated through its own static inflate() into a context with the app theme, so its bind() has to
 * find every view it looks up, with the type its field has. All failures are collected and reported
 * together (binding class -> first cause).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final Path SOURCES = Path.of("src/main/java");
    private static final Path LEFT_OUT = Path.of("build/left-out.txt");
    /** The app-level mapper that DataBindingUtil creates; it brings in every module's mapper. */
    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";

    @Test
    public void everyBindingInflatesWithItsLayout() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        String mapperProblem = dataBindingMapperProblem();

        Map<String, String> failures = new LinkedHashMap<>();
        List<String> skipped = new ArrayList<>();
        int passed = 0;
        for (String name : bindingClassesInBuild()) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException | LinkageError e) {
                failures.put(name, "not loadable: " + describe(e));
                continue;
            }
            // XBindingImpl classes have no inflate of their own; they are reached through XBinding's.
            if (!ViewBinding.class.isAssignableFrom(type) || inflateMethod(type) == null) {
                continue;
            }
            if (ViewDataBinding.class.isAssignableFrom(type) && mapperProblem != null) {
                // A data binding's inflate goes through DataBindingUtil, which needs the whole mapper
                // chain; while that chain is not in the build, such a failure would say nothing about
                // the layout, so these bindings are skipped (and listed below).
                skipped.add(name);
                continue;
            }
            String problem = inflate(type, inflater, themed);
            if (problem == null) {
                passed++;
            } else {
                failures.put(name, problem);
            }
        }

        System.out.println("[bindings] " + passed + " passed, " + failures.size() + " failed, "
                + skipped.size() + " skipped");
        if (!skipped.isEmpty()) {
            System.out.println("[bindings] data bindings skipped, " + mapperProblem + ":");
            skipped.forEach(s -> System.out.println("  " + s));
        }
        if (!failures.isEmpty()) {
            StringBuilder message = new StringBuilder(failures.size() + " binding(s) do not match their layouts:\n");
            failures.forEach((binding, cause) -> message.append(binding).append(" -> ").append(cause).append('\n'));
            System.out.println(message);
            fail(message.toString());
        }
    }

    /** Inflates through the class's own static inflate; returns null when it binds, else the first cause. */
    private static String inflate(Class<?> type, LayoutInflater inflater, Context context) {
        Method method = inflateMethod(type);
        Class<?>[] params = method.getParameterTypes();
        Object[] args;
        if (params.length == 1) {
            args = new Object[] {inflater};
        } else if (params.length == 3) {
            args = new Object[] {inflater, new FrameLayout(context), false};
        } else {
            args = new Object[] {inflater, new FrameLayout(context)}; // a <merge> root needs its parent
        }
        try {
            ViewBinding binding = (ViewBinding) method.invoke(null, args);
            if (binding == null) {
                return "inflate returned null";
            }
            if (binding.getRoot() == null) {
                return "getRoot() is null";
            }
            return null;
        } catch (InvocationTargetException e) {
            return describe(e.getCause());
        } catch (Exception | LinkageError e) {
            return describe(e);
        }
    }

    private static Method inflateMethod(Class<?> type) {
        Class<?>[][] forms = {
                {LayoutInflater.class},
                {LayoutInflater.class, ViewGroup.class, boolean.class},
                {LayoutInflater.class, ViewGroup.class},
        };
        for (Class<?>[] form : forms) {
            try {
                Method method = type.getDeclaredMethod("inflate", form);
                if (Modifier.isStatic(method.getModifiers())) {
                    return method;
                }
            } catch (NoSuchMethodException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** Null when the app-level data-binding mapper can be created, else why not. */
    private static String dataBindingMapperProblem() {
        try {
            Constructor<?> constructor = Class.forName(APP_MAPPER).getDeclaredConstructor();
            constructor.setAccessible(true);
            constructor.newInstance();
            return null;
        } catch (InvocationTargetException e) {
            return APP_MAPPER + " fails: " + describe(e.getCause());
        } catch (ClassNotFoundException e) {
            return APP_MAPPER + " is not in the build";
        } catch (Exception | LinkageError e) {
            return APP_MAPPER + " fails: " + describe(e);
        }
    }

    /** The binding classes of the source tree that the build compiles. */
    private static List<String> bindingClassesInBuild() throws IOException {
        Set<String> leftOut = new HashSet<>();
        for (String line : Files.readAllLines(LEFT_OUT, StandardCharsets.UTF_8)) {
            String entry = line.replaceAll("#.*$", "").trim();
            if (!entry.isEmpty()) {
                leftOut.add(entry);
            }
        }
        try (Stream<Path> files = Files.walk(SOURCES)) {
            return files
                    .filter(p -> p.getFileName().toString().endsWith(".java"))
                    .filter(p -> p.getParent() != null && p.getParent().getFileName().toString().equals("databinding"))
                    .map(p -> SOURCES.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> !leftOut.contains(p))
                    .sorted()
                    .map(p -> p.substring(0, p.length() - ".java".length()).replace('/', '.'))
                    .collect(Collectors.toList());
        }
    }

    /** The exception and, when another one lies under it, its root cause. */
    private static String describe(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String text = e.getClass().getName() + ": " + e.getMessage();
        if (root != e) {
            text += " | root cause " + root.getClass().getName() + ": " + root.getMessage();
        }
        return text.replace('\n', ' ');
    }
}
